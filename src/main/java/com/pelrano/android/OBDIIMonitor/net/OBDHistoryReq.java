package com.pelrano.android.OBDIIMonitor.net;

/*
 * 添加说明：上传历史数据对象
 */
public class OBDHistoryReq {

    public String UserAccount;//用户帐号
    public int FromType;//来源状态
    public String VinCode;//车辆车身码
    public String Seq;//唯一编号
    public String Msg;//通信信息
    public String CarAction;//状态：区间状态
    public String CarStatus;//车辆状态：区间状态
    public String LastCarStatus;//上一个车辆状态：区间状态
    public String CommandCode;//通信指令标识
    public String Bytes;//通信内容
    public String CreateTime;//终端创建时间
    /**
     * Unset coordinates stay 0.0, so 0,0 cannot be told apart from no position.
     */
    public double Latitude;//纬度
    public double Longitude;//经度
    public String SeqStTime;
    public String EngineDeplacement;//排量
}
