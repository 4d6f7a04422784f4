/*
 * Records OBD requests and replies through OBDHistoryDao's static methods. It also reads back
 * single rows, the count of rows not yet uploaded, or a limited list of them. Each save writes a
 * row first and then calls notifyPrevious. So every save costs a second lookup for the newest row
 * and, when a handler is present, a message carrying the row before it.
 */
package com.pelrano.android.OBDIIMonitor.connection;

import android.os.Handler;

import com.pelrano.android.bean.OBDHistory;
import com.pelrano.android.dao.OBDHistoryDao;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.List;

public class OBDHistoryStore {

	private OBDHistoryDao historyStore = null;
	
	private Handler handler = null;
	
	public OBDHistoryStore() {
		this.historyStore = new OBDHistoryDao();
	}
		
	/**
	 * Sends the record one id below the newest, with its fromType as what; a newest id of 10 sends
	 * record 9. Nothing is sent without a handler or when no record exists.
	 */
	private void notifyPrevious() {
		int lastId = 0;
		OBDHistory last = OBDHistoryDao.findLast();
		if (last!=null) {
			lastId = last.getId();
		}
		if (this.handler != null && lastId > 0) {
			OBDHistory history = getHistory(lastId-1);
			this.handler.obtainMessage(history.getFromType(),
					0, 0, history).sendToTarget();
		}
	}
	
	public int getPendingCount() {
		return OBDHistoryDao.countNotUploaded();
	}
	
	public OBDHistory getHistory(int id) {
		return OBDHistoryDao.findById(id);
	}
	
	/**
	 * getBytes uses the platform default charset, while saveResponse decodes its bytes with
	 * ISO-8859-1.
	 */
	public void saveMessage(int fromType, String commandCode, String msg, String seq, String vinCode, Date seqStTime, Date createTime) {
		// A null msg is stored with null bytes.
		OBDHistoryDao.save(fromType, commandCode, msg, createTime, msg != null ? msg.getBytes() :null, seq, vinCode, seqStTime);
		notifyPrevious();
	}
	
	/**
	 * bytes must be non-null, because its length is read before the save.
	 */
	public void saveResponse(int fromType, String commandCode, byte[] bytes, String seq, String vinCode, Date seqStTime, Date createTime) {
		// ISO-8859-1 maps each byte to one char, so the text keeps the byte count.
		OBDHistoryDao.save(fromType, commandCode, new String(bytes, 0, bytes.length, Charset.forName("ISO-8859-1")), createTime, bytes, seq, vinCode, seqStTime);
		notifyPrevious();
	}
	
	public List<OBDHistory> getPending(int limit) {
		return OBDHistoryDao.findNotUploaded(limit);
	}
}
