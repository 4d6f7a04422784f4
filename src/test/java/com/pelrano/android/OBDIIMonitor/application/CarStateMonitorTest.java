/*
 * Feeds single OBD replies to CarStateMonitor, in order, and checks the car state after each one.
 * The state is static, so the test sets the starting state itself. Each step depends on the
 * replies recorded before it, so the calls must stay in this order.
 */
package com.pelrano.android.OBDIIMonitor.application;

import static org.junit.Assert.assertEquals;

import com.pelrano.android.dtc.command.ObdCommand;
import com.pelrano.android.dtc2.CarState;
import com.pelrano.android.dtc2.ObdParameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarStateMonitorTest {

	/** Records a reply as the app does; the state is judged on the replies recorded before it. */
	private static CarState after(String command, String reply) {
		// The command is found from the sent text and the reply. "\r\r" is appended because
		// replies from the adapter end that way.
		ObdCommand reading = ObdParameter.findByInput(command, reply).newCommand();
		reading.run((reply + "\r\r").getBytes());
		CarStateMonitor.recordReading(reading);
		return CarStateMonitor.getCarState();
	}

	@Test
	public void statesFollowVoltageRpmSpeedAndCoolantReplies() throws InterruptedException {
		CarStateMonitor.setCarState(CarState.开锁);
		// By the OBD formulas, 36 B0 is 14000 mV (14.0 V). A voltage alone leaves 开锁, and 0C 80 is
		// 3200 / 4 = 800 rpm, which moves the state to 上电.
		assertEquals(CarState.开锁, after("01 42", "41 42 36 B0"));
		assertEquals(CarState.上电, after("01 0C", "41 0C 0C 80"));
		assertEquals(CarState.启动, after("01 0D", "41 0D 00"));
		Thread.sleep(1501); // the state stays 启动 for 1500 ms
		// 1E is a speed of 30 km/h. 7B is 123 - 40 = 83 °C of coolant, which gives 暖机行驶.
		assertEquals(CarState.暖机怠速, after("01 0D", "41 0D 1E"));
		assertEquals(CarState.暖机行驶, after("01 05", "41 05 7B"));
		// Zero rpm and zero voltage while 行驶 keep the state. Only a speed of 0 moves it to 停机.
		assertEquals(CarState.行驶, after("01 0C", "41 0C 00 00"));
		assertEquals(CarState.行驶, after("01 42", "41 42 00 00"));
		assertEquals(CarState.停机, after("01 0D", "41 0D 00"));
	}
}
