package com.pelrano.android.OBDIIMonitor.net;

/*
 * 添加说明：里程上传信息
 */
public class JSXG_uploadReq {
    public String   UserAccount; // 用户帐号
    public String   Day; // 日期
    /**
     * Distance starts at 0, as the other numeric fields do by default.
     */
    public float   Distance=0; // 里程
    public float   AvgYouHao; // 百公里油耗
    public float   ZongYouHao; // 总油耗
    public long   CXSJ; // 行车时间
}
