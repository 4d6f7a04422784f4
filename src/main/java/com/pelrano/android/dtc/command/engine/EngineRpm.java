/*
 * Reads request 01 0C as a two-byte value divided by four. Integer division drops the fraction, so
 * 0x1A 0xF9 (6905) also gives 1726.
 */
package com.pelrano.android.dtc.command.engine;

import com.pelrano.android.dtc.command.ObdCommand;

public class EngineRpm extends ObdCommand {

	private int rpm = 0;

	public EngineRpm() {
		super("01 0C");
	}

	@Override
	protected void computeValue() {
		// (A*256+B)/4: 0x1A 0xF8 gives 1726.
		rpm = (buffer.get(2) * 256 + buffer.get(3)) / 4;
	}

	@Override
	public String getFormattedValue() {
		return String.format("%d%s", rpm, "RPM");
	}

	public int getValue() {
		return rpm;
	}
}
