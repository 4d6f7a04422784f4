/*
 * Checks that one SwitchStateCommand run again on a new reply reports the new switch byte, 00
 * after 01.
 */
package com.pelrano.android.obd.extended;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchStateCommandTest {

	@Test
	public void switchReadsOffAgainAfterItWasOn() {
		SwitchStateCommand command = new SwitchStateCommand();
		command.run("62 11 23 01".getBytes());
		assertEquals("开", command.getFormattedValue());
		// The same instance is run a second time, so the first run's 开 must not stick.
		command.run("62 11 23 00".getBytes());
		assertEquals("关", command.getFormattedValue());
	}
}
