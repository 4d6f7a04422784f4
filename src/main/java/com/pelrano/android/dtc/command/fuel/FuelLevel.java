/*
 * Reads fuel level with request 01 2F, using ObdPercentCommand's shared parsing.
 */
package com.pelrano.android.dtc.command.fuel;

import com.pelrano.android.dtc.command.ObdPercentCommand;

public class FuelLevel extends ObdPercentCommand {

	public FuelLevel() {
		super("01 2F");
	}
}
