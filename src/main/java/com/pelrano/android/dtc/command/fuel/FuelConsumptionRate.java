/*
 * Sends request 01 5E unparsed; its reply is matched as 41 5E.
 */
package com.pelrano.android.dtc.command.fuel;

import com.pelrano.android.dtc.command.ObdRawCommand;

public class FuelConsumptionRate extends ObdRawCommand {

	public FuelConsumptionRate() {
		super("01 5E");
	}
}
