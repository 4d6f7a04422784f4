/*
 * Checks BluetoothChatService's states around stop() and failure. Stopping a dial in progress or a
 * live link must leave the state at 0 and not listen again. With Bluetooth off, a dial must fail
 * to state 1 and the listener thread must end. Robolectric shadows play a socket whose read blocks
 * until closed, and an adapter and device that throw IOException. UserDriver.run idles the main
 * looper so the service's handler messages are handled.
 */
package com.pelrano.android.OBDIIMonitor.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import com.pelrano.android.OBDIIMonitor.activity.UserDriver;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

@RunWith(RobolectricTestRunner.class)
public class BluetoothChatServiceTest {
	/**
	 * The Handler is bound to the test thread's looper, which is the main looper here, so its
	 * messages run only when that looper is idled.
	 */
	private final BluetoothChatService service = new BluetoothChatService(RuntimeEnvironment.getApplication(), new Handler());
	private final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:1D:A5:68:98:8B");

	/** As on a device, closing the socket ends a blocked read with an IOException. */
	@Implements(BluetoothSocket.class)
	public static class ShadowClosingSocket extends ShadowBluetoothSocket {
		/**
		 * Volatile because read() loops on the service's reading thread while close() is called
		 * from another thread.
		 */
		private volatile boolean closed;

		@Implementation
		protected InputStream getInputStream() {
			return new InputStream() {
				@Override
				public int read() throws IOException {
					// Checks every 5 ms. An interrupt also ends the wait, and either way the read
					// ends in IOException and never returns a byte.
					while (!closed) {
						try {
							Thread.sleep(5);
						} catch (InterruptedException e) {
							break;
						}
					}
					throw new IOException("socket closed");
				}
			};
		}

		@Implementation
		protected void close() throws IOException {
			closed = true;
			// The base shadow's close still runs, so its own close behaviour is kept.
			super.close();
		}
	}

	/** With Bluetooth off, listening and creating a socket fail as on a device. */
	@Implements(BluetoothAdapter.class)
	public static class ShadowAdapterOff extends ShadowBluetoothAdapter {
		@Implementation
		protected BluetoothServerSocket listenUsingRfcommWithServiceRecord(String name, UUID uuid) throws IOException {
			throw new IOException("Bluetooth is off");
		}
	}

	@Implements(BluetoothDevice.class)
	public static class ShadowDeviceAdapterOff extends ShadowBluetoothDevice {
		@Implementation
		protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
			throw new IOException("Bluetooth is off");
		}
	}

	/**
	 * Waits up to 1 s for any state other than 0. The loop ends early if one appears, and the
	 * assert then catches it.
	 */
	private void stopAndCheckItStaysStopped() throws InterruptedException {
		service.stop();
		UserDriver.run(() -> service.getState() != 0, 1);
		assertEquals(0, service.getState());
	}

	@Test
	public void stoppingADialDoesNotStartListeningAgain() throws Exception {
		ShadowBluetoothSocket socket = Shadow.extract(device.createRfcommSocketToServiceRecord(UUID.randomUUID()));
		// The dial must still be blocked in connect when stop() is called, so stop hits a dial in
		// progress.
		socket.blockConnect(); // until it is closed
		service.connect(device, false);
		stopAndCheckItStaysStopped();
	}

	@Test
	@Config(shadows = ShadowClosingSocket.class)
	public void stoppingTheLinkDoesNotStartListeningAgain() throws Exception {
		service.connect(device, false);
		// State 3 means the link is up and its reader is blocked in the shadow socket's read.
		UserDriver.run(() -> service.getState() == 3, 10);
		stopAndCheckItStaysStopped();
	}

	@Test
	@Config(shadows = {ShadowAdapterOff.class, ShadowDeviceAdapterOff.class})
	public void withBluetoothOffTheDialFailsAndTheListenerEnds() throws Exception {
		service.start();
		Field field = BluetoothChatService.class.getDeclaredField("acceptSecureThread");
		field.setAccessible(true);
		// Read before the dial, because the field may be cleared once the service stops.
		Thread listener = (Thread) field.get(service);
		service.connect(device, false);
		// A socket that cannot be created must leave the service in state 1, not in a dialling
		// state.
		UserDriver.run(() -> service.getState() == 1, 2);
		assertEquals(1, service.getState());
		service.stop();
		// Waits up to 1 s for the listener to finish. A thread still alive after that fails the
		// test.
		listener.join(1000);
		assertFalse(listener.isAlive());
	}
}
