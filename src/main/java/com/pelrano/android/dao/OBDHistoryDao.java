/*
 * Static helpers that write OBDHistory rows and read them back through LitePal. save sets
 * HasUpload to 0 on every new row, and findNotUploaded and countNotUploaded select rows by that
 * same condition. Rows saved here therefore stay in both results until their flag is changed.
 */
package com.pelrano.android.dao;

import com.pelrano.android.bean.OBDHistory;

import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class OBDHistoryDao {
    public static OBDHistory findLast() {
        return DataSupport.findLast(OBDHistory.class);
    }

    /**
     * Returns at most limit rows with HasUpload 0. Any exception from the query yields null rather
     * than an empty list, so callers must check for null.
     */
    public static List<OBDHistory> findNotUploaded(int limit) {
        try {
            return DataSupport.where("HasUpload = 0").limit(limit).find(OBDHistory.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only these fields are set; CarStatus, the coordinates and the other fields keep their
     * defaults.
     */
    public static void save(int msgType, String cmd, String msg, Date createTime, byte[] bytes, String seq, String vinCode, Date seqStTime) {
        OBDHistory history = new OBDHistory();
        history.setFromType(msgType);
        history.setMsg(msg);
        history.setCommandCode(cmd);
        history.setCreateTime(createTime);
        history.setHasUpload(0);
        history.setBytes(bytes);
        history.setSeq(seq);
        history.setVinCode(vinCode);
        history.setSeqStTime(seqStTime);
        history.save();
    }

    /**
     * A query failure is reported as 0, which looks the same as having no pending rows.
     */
    public static int countNotUploaded() {
        try {
            return DataSupport.where("HasUpload = 0").count(OBDHistory.class);
        } catch (Exception e) {
            return 0;
        }
    }

    public static OBDHistory findById(int id) {
        return DataSupport.find(OBDHistory.class, id);
    }
}
