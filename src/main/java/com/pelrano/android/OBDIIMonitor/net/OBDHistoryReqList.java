/*
 * A plain ArrayList of OBDHistoryReq records that adds no behavior.
 */
package com.pelrano.android.OBDIIMonitor.net;

import java.util.ArrayList;

public class OBDHistoryReqList extends ArrayList<OBDHistoryReq> {
}
