/*
 * Reads request 01 0D and keeps the third reply byte, 0 to 255, as an int formatted like 60km/h.
 * getValue returns it widened to a float.
 */
package com.pelrano.android.dtc.command;

public class SpeedReading extends ObdCommand {

	private int speed = 0;

	public SpeedReading() {
		super("01 0D");
	}

	@Override
	protected void computeValue() {
		// The third byte is the speed in km/h: 0x3C gives 60.
		speed = buffer.get(2);
	}

	@Override
	public String getFormattedValue() {
		return String.format("%d%s", speed, "km/h");
	}

	public float getValue() {
		return speed;
	}
}
