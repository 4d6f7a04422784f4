/*
 * Reads request 01 10 as a two-byte value divided by 100, so results range from 0 to 655.35 g/s,
 * shown with two decimals.
 */
package com.pelrano.android.dtc.command.engine;

import com.pelrano.android.dtc.command.ObdCommand;

public class MassAirFlow extends ObdCommand {

	private double maf = 0;

	public MassAirFlow() {
		super("01 10");
	}

	@Override
	protected void computeValue() {
		// (A*256+B)/100 g/s: 0x01 0xF4 gives 5.00.
		maf = (buffer.get(2) * 256 + buffer.get(3)) / 100.0;
	}

	@Override
	public String getFormattedValue() {
		return String.format("%.2f%s", maf, "g/s");
	}

	public double getValue() {
		return maf;
	}
}
