package com.pelrano.android.OBDIIMonitor.application;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.pelrano.android.bean.OBDHistory;
import com.pelrano.android.dao.OBDHistoryDao;
import com.pelrano.android.dtc2.CarState;
import com.pelrano.android.dtc2.ObdParameter;
import com.pelrano.android.stubs.Elm327Adapter;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The application's poller and reply handler, over the Bluetooth link to the ELM327 stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommandPollerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Dials the stand-in as BluetoothChat does, then starts polling once the link is up, as it does on state 3. */
	private Elm327Adapter connect(File table) throws Exception {
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:1D:A5:68:98:8B");
		Elm327Adapter adapter = new Elm327Adapter(table);
		adapter.attach(device);
		CarStateMonitor.setCarState(CarState.开锁);
		OBDIIMonitor.getConnection().connect(device, false);
		idleUntil(() -> OBDIIMonitor.getConnection().chatService.getState() == 3);
		shadowOf(Looper.getMainLooper()).idle();
		CarStateMonitor.setCarState(CarState.上电);
		OBDIIMonitor.startPolling();
		return adapter;
	}

	/** Runs the main looper while the link's threads work, until done or 20 s have passed. */
	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@After
	public void disconnect() {
		OBDIIMonitor.getConnection().chatService.stop();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void queuedParametersAreSentAndTheirRepliesSavedWithTheVin() throws Exception {
		Elm327Adapter adapter = connect(Elm327Adapter.SAMPLE_TABLE);
		idleUntil(() -> OBDHistoryDao.countNotUploaded() == 10);

		List<OBDHistory> rows = OBDHistoryDao.findNotUploaded(100);
		assertEquals(10, rows.size());
		for (OBDHistory row : rows) {
			assertEquals(adapter.reply(row.getCommandCode()) + "\r\r", row.getMsg());
		}
		assertEquals("LSVAA4182E2123456", CarStateMonitor.getVin());
		OBDHistory vinRow = rows.stream().filter(row -> row.getCommandCode().equals(ObdParameter.Vin.getLabel())).findFirst().get();
		assertEquals("LSVAA4182E2123456", vinRow.getVinCode());
	}

	@Test
	public void noDataWhilePoweredOnIsQueuedAgain() throws Exception {
		File table = folder.newFile();
		Files.write(table.toPath(), "01 05|41 05 7B\n".getBytes());
		Elm327Adapter adapter = connect(table);
		String vin = ObdParameter.Vin.getLabel();
		idleUntil(() -> Collections.frequency(adapter.received, vin) == 2);

		assertEquals(2, Collections.frequency(adapter.received, vin));
		assertEquals(1, Collections.frequency(adapter.received, ObdParameter.Engine_Coolant_Temperature.getLabel()));
	}
}
