/*
 * Reads request 01 47 as a percentage, using ObdPercentCommand's shared parsing.
 */
package com.pelrano.android.dtc.command.engine;

import com.pelrano.android.dtc.command.ObdPercentCommand;

public class ThrottlePosition2 extends ObdPercentCommand {

	public ThrottlePosition2() {
		super("01 47");
	}
}
