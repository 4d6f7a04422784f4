package com.pelrano.android.obd.standard;

import com.pelrano.android.dtc.command.ObdCommand;

public class DistanceWithMil extends ObdCommand {

	private int distanceWithMil = 0;

	/**
	 * Default ctor.
	 */
	public DistanceWithMil() {
		super("01 21");
	}
	
	/**
	 * Needs at least four entries. For example, 0x00 0x64 gives 100, shown as "100km".
	 */
	@Override
	protected void computeValue() {
		// ignore first two bytes [hh hh] of the response
		distanceWithMil = buffer.get(2) * 256 + buffer.get(3);
	}

	@Override
	public String getFormattedValue() {

		return String.format("%d%s", distanceWithMil, "km");
		
	}
	

}
