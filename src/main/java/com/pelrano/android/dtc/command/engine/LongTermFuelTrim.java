/*
 * Long-term fuel trim via request 01 07, parsed by FuelTrimCommand.
 */
package com.pelrano.android.dtc.command.engine;

public class LongTermFuelTrim extends FuelTrimCommand {

	public LongTermFuelTrim() {
		super("01 07");
	}
}
