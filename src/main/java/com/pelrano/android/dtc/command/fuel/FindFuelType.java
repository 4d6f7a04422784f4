/*
 * Sends request 01 51 unparsed; its reply is matched as 41 51.
 */
package com.pelrano.android.dtc.command.fuel;

import com.pelrano.android.dtc.command.ObdRawCommand;

public class FindFuelType extends ObdRawCommand {

	public FindFuelType() {
		super("01 51");
	}
}
