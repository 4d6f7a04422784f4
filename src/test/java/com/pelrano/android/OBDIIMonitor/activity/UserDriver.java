package com.pelrano.android.OBDIIMonitor.activity;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.pelrano.android.OBDIIMonitor.R;
import com.pelrano.android.OBDIIMonitor.application.OBDIIMonitor;
import com.pelrano.android.stubs.Elm327Adapter;

import java.io.File;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Uses the app as a user does, for the tests and the start: launches BluetoothChat from the
 * launcher intent, and bonds the ELM327 stand-in and connects to it through the menu and the
 * device list.
 */
public class UserDriver {
	static final String ADDRESS = "00:1D:A5:68:98:8B";

	/**
	 * Drops the controller, so a caller who needs to close the activity must use start() instead.
	 */
	static BluetoothChat launch() {
		return start().get();
	}

	/** Launches BluetoothChat from the launcher intent and hands back its controller, to close it. */
	static ActivityController<BluetoothChat> start() {
		// Bluetooth is on; the adapter is the one the app's CommandSender holds (it is kept in a
		// static field, so within one test run it may come from an earlier test's Application).
		shadowOf(OBDIIMonitor.getConnection().bluetoothAdapter).setEnabled(true);
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() takes the activity through create, start, resume and the first layout, as a real
		// launch does.
		return Robolectric.buildActivity(BluetoothChat.class, launcher).setup();
	}

	static Elm327Adapter connect(BluetoothChat chat, File replies) throws Exception {
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice device = bluetooth.getRemoteDevice(ADDRESS);
		// The name is what the paired list shows. Making the device the only bonded one puts it at
		// position 0, the item clicked below.
		shadowOf(device).setName("OBDII");
		shadowOf(bluetooth).setBondedDevices(Collections.singleton(device));
		Elm327Adapter elm = new Elm327Adapter(replies);
		elm.attach(device);

		shadowOf(chat).clickMenuItem(R.id.secure_connect_scan);
		// The intent BluetoothChat started for a result is used to build the device list, and the
		// list's result is then handed back to BluetoothChat, as the system would do.
		ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
		DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, pick.intent).setup().get();
		ListView paired = list.findViewById(R.id.paired_devices);
		paired.performItemClick(paired.getAdapter().getView(0, null, paired), 0, 0);
		shadowOf(chat).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		String reached = chat.getString(R.string.title_connected_to_ecu);
		// Waits up to 10 s for the status view to show the connected title.
		run(() -> reached.equals(BluetoothChat.getInstance().obdStatusView.getText().toString()), 10);
		// The link's first replies may still be on their way (a state change ends the command
		// in flight with NO DATA); waits until the adapter has had no command for 0.2 s.
		int[] count = {-1, 0};
		// count[0] holds the last size seen and count[1] how many checks in a row found it
		// unchanged. The first check never matches, because count[0] starts at -1. Ten unchanged
		// checks at 20 ms each make the 0.2 s of quiet. After 5 s the adapter is returned even if
		// it never went quiet.
		run(() -> {
			count[1] = elm.received.size() == count[0] ? count[1] + 1 : 0;
			count[0] = elm.received.size();
			return count[1] == 10;
		}, 5);
		return elm;
	}

	/**
	 * Lets the app's threads and timers work while the main looper is idled, until done or the
	 * seconds have passed.
	 */
	public static void run(BooleanSupplier done, int seconds) throws InterruptedException {
		// The loop runs seconds × 50 steps of 20 ms, so 10 gives up to 200 steps, about 4 s of
		// sleep. It returns as soon as done() holds. A timeout is not reported, so callers must
		// assert the condition themselves.
		for (int i = 0; i < seconds * 50 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// One more idle handles any message posted during the last step, or when the loop never
		// ran.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Switches monitoring off and waits for its save. */
	static void stopMonitoring() throws InterruptedException {
		DiagnosticActivity dashboard = BluetoothChat.getInstance();
		dashboard.monitorToggle.performClick();
		// The match is on the exact status text, so any change to that message leaves this waiting
		// the full 10 s.
		run(() -> "保存数据完毕!".equals(dashboard.statusMessageView.getText().toString()), 10);
	}

	public static void disconnect() {
		OBDIIMonitor.getConnection().chatService.stop();
		// Idled so the state messages posted by stop() are handled before the next test starts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
