/*
 * Reads request 01 23 from the third and fourth reply bytes, computed in int math and stored as a
 * float. For example, 0x00 0x64 gives 1000.0%.
 */
package com.pelrano.android.dtc.command;

public class FuelRailGaugePressure extends ObdCommand {

	private float value = 0.0f;
	public FuelRailGaugePressure() {
		super("01 23");
	}

	@Override
	protected void computeValue() {
		// (A*256+B)*10 from the third and fourth bytes: 0x01, 0x00 gives 2560.
		value = (buffer.get(2) * 256 + buffer.get(3)) * 10;
	}

	@Override
	public String getFormattedValue() {
		return String.format("%.1f%s", value, "%");
	}

}
