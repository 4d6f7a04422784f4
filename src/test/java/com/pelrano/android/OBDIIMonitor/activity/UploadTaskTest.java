/*
 * Checks that one UploadTask run sends pending OBD reply rows and the day's fuel row to a local
 * stub server, then deletes the sent OBD rows and marks the day row as uploaded. It also checks
 * that when the server cannot be reached, both rows stay pending. The upload address is a static
 * field on UploadTask, so each test points it at its own server before running the task.
 */
package com.pelrano.android.OBDIIMonitor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.pelrano.android.OBDIIMonitor.application.OBDIIMonitor;
import com.pelrano.android.OBDIIMonitor.stats.FuelHistory;
import com.pelrano.android.dao.OBDHistoryDao;
import com.pelrano.android.stubs.UploadServer;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadTaskTest {

	@Test
	public void rowsReachTheServerThenOBDRowsAreDeletedAndDayRowsMarked() throws Exception {
		UploadServer server = new UploadServer();
		// Static, so the address stays set for any later test in the same run until it is
		// reassigned.
		UploadTask.serverAddress = server.getAddress();
		byte[] reply = "41 0C 0C 80\r\r".getBytes();
		// The saved row must reach the server with each field unchanged: the source type 2, the
		// sent text, the raw reply, the seq and the VIN.
		OBDIIMonitor.getOBDHistoryStore().saveResponse(2, "01 0C 1", reply, "seq-1", "LSVAA4182E2123456", new Date(0), new Date());
		// The asserted average of 10 equals 0.2 × 100000 / 2000, taken from the distance and fuel
		// set here.
		FuelHistory.setDistance(2000);
		FuelHistory.setFuelUsed(0.2f);
		FuelHistory.setTotalRunTime(600000);
		FuelHistory.saveToday();

		// get() blocks until the background work has finished, so the asserts below see its final
		// effects.
		new UploadTask().execute("").get();
		// Stopped before the asserts, so the lists the server recorded no longer change.
		server.stop();

		String account = OBDIIMonitor.getDeviceIdProvider().getDeviceId();
		JsonObject row = server.obdHistories.get(0).getAsJsonObject();
		assertEquals(1, server.obdHistories.size());
		assertEquals(account, row.get("UserAccount").getAsString());
		assertEquals("01 0C 1", row.get("CommandCode").getAsString());
		assertEquals("41 0C 0C 80\r\r", row.get("Msg").getAsString());
		// The raw reply bytes travel Base64-encoded with the DEFAULT flag, next to the text in
		// Msg.
		assertEquals(Base64.encodeToString(reply, Base64.DEFAULT), row.get("Bytes").getAsString());
		assertEquals("seq-1", row.get("Seq").getAsString());
		assertEquals("LSVAA4182E2123456", row.get("VinCode").getAsString());
		assertEquals(2, row.get("FromType").getAsInt());
		JsonObject day = server.jsxgHistories.get(0).getAsJsonObject();
		assertEquals(account, day.get("UserAccount").getAsString());
		assertEquals(2000, day.get("Distance").getAsFloat(), 0);
		assertEquals(10, day.get("AvgYouHao").getAsFloat(), 0.001);
		assertEquals(600000, day.get("CXSJ").getAsLong());

		// No OBD row is left at all, so sent rows are deleted rather than kept and flagged.
		assertNull(OBDHistoryDao.findLast());
		assertTrue(FuelHistory.getUnuploadedHistory(10).isEmpty());
		// The day row is kept and flagged with hasUpload 1.
		assertEquals(1, FuelHistory.getRecentHistory(10).get(0).getHasUpload());
	}

	@Test
	public void rowsStayForTheNextPassWhenTheServerCannotBeReached() throws Exception {
		UploadServer server = new UploadServer();
		UploadTask.serverAddress = server.getAddress();
		// Stopped before the task runs, so every request in the pass fails to connect.
		server.stop();
		OBDIIMonitor.getOBDHistoryStore().saveResponse(2, "01 0C 1", "41 0C 0C 80\r\r".getBytes(), "seq-1", "", new Date(), new Date());
		FuelHistory.saveToday();

		// The timeout makes a hung upload fail the test instead of blocking it.
		new UploadTask().execute("").get(10, TimeUnit.SECONDS);

		// After a failed pass nothing is deleted or marked, so both rows wait for the next pass.
		assertEquals(1, OBDIIMonitor.getOBDHistoryStore().getPendingCount());
		assertEquals(1, FuelHistory.getUnuploadedHistory(10).size());
	}
}
