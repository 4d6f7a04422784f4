/*
 * Short-term fuel trim via request 01 06, parsed by FuelTrimCommand.
 */
package com.pelrano.android.dtc.command.engine;

public class ShortTermFuelTrim extends FuelTrimCommand {

	public ShortTermFuelTrim() {
		super("01 06");
	}
}
