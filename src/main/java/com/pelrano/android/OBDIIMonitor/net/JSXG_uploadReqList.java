package com.pelrano.android.OBDIIMonitor.net;

import java.util.ArrayList;

/*
 * 添加说明：日报数据集合
 */
public class JSXG_uploadReqList extends ArrayList<JSXG_uploadReq> {
}
