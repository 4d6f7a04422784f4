/*
 * Reads request 01 30 and keeps the third reply byte, 0 to 255, as a count formatted with no unit.
 * getValue returns the same count as an int.
 */
package com.pelrano.android.dtc.command.engine;

import com.pelrano.android.dtc.command.ObdCommand;

public class WarmUpCycles extends ObdCommand {

	private int count = 0;

	public WarmUpCycles() {
		super("01 30");
	}

	@Override
	protected void computeValue() {
		// warm-ups since the codes were cleared
		count = buffer.get(2);
	}

	@Override
	public String getFormattedValue() {
		return String.format("%d", count);
	}

	public int getValue() {
		return count;
	}
}
