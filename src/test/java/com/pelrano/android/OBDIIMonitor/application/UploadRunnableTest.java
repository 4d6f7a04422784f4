/*
 * Finds the application's upload thread by reflection and waits until it sleeps after a first pass
 * on the default mobile network. The test then checks the thread is still alive. It saves one OBD
 * row and one day row, switches the active network to a connected Wi-Fi, and interrupts the thread
 * so its next pass runs at once. The pass must send both rows to the stub server.
 */
package com.pelrano.android.OBDIIMonitor.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelrano.android.OBDIIMonitor.activity.UploadTask;
import com.pelrano.android.OBDIIMonitor.activity.UserDriver;
import com.pelrano.android.OBDIIMonitor.stats.FuelHistory;
import com.pelrano.android.stubs.UploadServer;

import java.lang.reflect.Field;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The timed upload thread that the application starts in onCreate. */
@RunWith(RobolectricTestRunner.class)
public class UploadRunnableTest {

	@Test
	public void passOffWifiKeepsTheThreadAndPassOnWifiUploadsTheRows() throws Exception {
		Field field = OBDIIMonitor.class.getDeclaredField("uploadThread");
		field.setAccessible(true);
		// uploadThread is a static field, so get(null) reads the thread started by this test's
		// Application.
		Thread thread = (Thread) field.get(null);
		// The first pass runs on Robolectric's default (mobile) network, then sleeps 100 s.
		UserDriver.run(() -> !thread.isAlive() || thread.getState() == Thread.State.TIMED_WAITING, 10);
		// A pass off Wi-Fi must not end the thread, otherwise no later pass would ever run.
		assertTrue(thread.isAlive());

		UploadServer server = new UploadServer();
		// Set before the interrupt, so the pass that wakes up sends to this server.
		UploadTask.serverAddress = server.getAddress();
		OBDIIMonitor.getOBDHistoryStore().saveResponse(2, "01 0C 1", "41 0C 0C 80\r\r".getBytes(), "seq-1", "", new Date(), new Date());
		FuelHistory.saveToday();
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected TYPE_WIFI network is what the next pass sees as the active network.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		thread.interrupt(); // ends the sleep, so the next pass runs now
		UserDriver.run(() -> server.obdHistories.size() == 1, 20); // the day rows go first
		server.stop();
		assertEquals(1, server.obdHistories.size());
		// One of each row type shows both uploads ran in the same pass.
		assertEquals(1, server.jsxgHistories.size());
	}
}
