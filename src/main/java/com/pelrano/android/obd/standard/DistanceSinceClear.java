package com.pelrano.android.obd.standard;

import com.pelrano.android.dtc.command.ObdCommand;

public class DistanceSinceClear extends ObdCommand {

	private int distance = 0;

	/**
	 * Default ctor.
	 */
	public DistanceSinceClear() {
		super("01 31");
	}
	
	/**
	 * Needs at least four entries. For example, 0x01 0x2C gives 300, shown as "300km". The maximum
	 * is 65535.
	 */
	@Override
	protected void computeValue() {
		// ignore first two bytes [hh hh] of the response
		distance = buffer.get(2) * 256 + buffer.get(3);
	}

	@Override
	public String getFormattedValue() { return String.format("%d%s", getDistance(), "km"); }

	/**
	 * @return an {@link Integer} representing the distance since last reset.
	 */
	public int getDistance() {
		return distance; 
	}
	
}
