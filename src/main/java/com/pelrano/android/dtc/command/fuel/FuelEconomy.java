/*
 * computeValue stores nothing and getFormattedValue always returns an empty string, whatever reply
 * arrives. The constructor passes a cycles count of 0.
 */
package com.pelrano.android.dtc.command.fuel;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * No request gives fuel economy; it is worked out from the fuel rate and the speed. The name is
 * only a lookup key and is never sent.
 */
public class FuelEconomy extends ObdCommand {

	public FuelEconomy() {
		super("FUEL ECONOMY", 0);
	}

	@Override
	protected void computeValue() {
	}

	@Override
	public String getFormattedValue() {
		return "";
	}
}
