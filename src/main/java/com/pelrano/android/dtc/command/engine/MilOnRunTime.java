/*
 * Reads request 01 4D as a two-byte count of minutes. The protected constructor lets
 * TimeSinceCodesCleared send 01 4E with this same parsing.
 */
package com.pelrano.android.dtc.command.engine;

import com.pelrano.android.dtc.command.ObdCommand;

public class MilOnRunTime extends ObdCommand {

	private int minutes = 0;

	public MilOnRunTime() {
		super("01 4D");
	}

	protected MilOnRunTime(String command) {
		super(command);
	}

	@Override
	protected void computeValue() {
		// A*256+B minutes: 0x01 0x2C gives 300.
		minutes = buffer.get(2) * 256 + buffer.get(3);
	}

	@Override
	public String getFormattedValue() {
		return String.format("%d%s", minutes, "min");
	}
}
