package com.pelrano.android.OBDIIMonitor.application;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.pelrano.android.OBDIIMonitor.activity.UserDriver;
import com.pelrano.android.bean.OBDHistory;
import com.pelrano.android.dao.OBDHistoryDao;
import com.pelrano.android.dtc2.CarState;
import com.pelrano.android.dtc2.ObdParameter;
import com.pelrano.android.stubs.Elm327Adapter;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The application's poller and reply handler, over the Bluetooth link to the ELM327 stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommandPollerTest {
	/**
	 * A fresh folder per test holds the single-line table that the second test writes.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Dials the stand-in as BluetoothChat does, then starts polling once the link is up, as it does on state 3. */
	private Elm327Adapter connect(File table) throws Exception {
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:1D:A5:68:98:8B");
		Elm327Adapter adapter = new Elm327Adapter(table);
		adapter.attach(device);
		// The state is 开锁 while dialling and becomes 上电 only after the link is in state 3 (or
		// after 20 s), just before polling starts.
		CarStateMonitor.setCarState(CarState.开锁);
		OBDIIMonitor.getConnection().connect(device, false);
		UserDriver.run(() -> OBDIIMonitor.getConnection().chatService.getState() == 3, 20);
		CarStateMonitor.setCarState(CarState.上电);
		OBDIIMonitor.startPolling();
		return adapter;
	}

	@After
	public void disconnect() {
		UserDriver.disconnect();
	}

	@Test
	public void queuedParametersAreSentAndTheirRepliesSavedWithTheVin() throws Exception {
		Elm327Adapter adapter = connect(Elm327Adapter.SAMPLE_TABLE);
		// The sample table gives exactly 10 saved rows. Each row's Msg must be the table's reply
		// for its sent text, followed by "\r\r".
		UserDriver.run(() -> OBDHistoryDao.countNotUploaded() == 10, 20);

		List<OBDHistory> rows = OBDHistoryDao.findNotUploaded(100);
		assertEquals(10, rows.size());
		for (OBDHistory row : rows) {
			assertEquals(adapter.reply(row.getCommandCode()) + "\r\r", row.getMsg());
		}
		assertEquals("LSVAA4182E2123456", CarStateMonitor.getVin());
		// The VIN row itself carries the decoded VIN, so the VIN is set in CarStateMonitor before
		// that row is saved.
		OBDHistory vinRow = rows.stream().filter(row -> row.getCommandCode().equals(ObdParameter.Vin.getLabel())).findFirst().get();
		assertEquals("LSVAA4182E2123456", vinRow.getVinCode());
	}

	@Test
	public void noDataWhilePoweredOnIsQueuedAgain() throws Exception {
		File table = folder.newFile();
		// Only the coolant request has a reply here, so every other request, the VIN one included,
		// gets none from the table.
		Files.write(table.toPath(), "01 05|41 05 7B\n".getBytes());
		Elm327Adapter adapter = connect(table);
		String vin = ObdParameter.Vin.getLabel();
		// Waits for the second VIN send. The asserts then show that the VIN went out exactly
		// twice, while coolant, which had a reply, went out once.
		UserDriver.run(() -> Collections.frequency(adapter.received, vin) == 2, 20);

		assertEquals(2, Collections.frequency(adapter.received, vin));
		assertEquals(1, Collections.frequency(adapter.received, ObdParameter.Engine_Coolant_Temperature.getLabel()));
	}
}
