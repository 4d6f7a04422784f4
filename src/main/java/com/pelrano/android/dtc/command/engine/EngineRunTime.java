/*
 * Reads request 01 1F as a two-byte count of seconds, 0 to 65535, formatted like 600s. The reply
 * needs at least four bytes.
 */
package com.pelrano.android.dtc.command.engine;

import com.pelrano.android.dtc.command.ObdCommand;

public class EngineRunTime extends ObdCommand {

	private int seconds = 0;

	public EngineRunTime() {
		super("01 1F");
	}

	@Override
	protected void computeValue() {
		// A*256+B seconds since the engine started: 0x02 0x58 gives 600.
		seconds = buffer.get(2) * 256 + buffer.get(3);
	}

	@Override
	public String getFormattedValue() {
		return String.format("%d%s", seconds, "s");
	}

	public int getValue() {
		return seconds;
	}
}
