/*
 * Reads request 01 4C as a percentage, using ObdPercentCommand's shared parsing.
 */
package com.pelrano.android.dtc.command.engine;

import com.pelrano.android.dtc.command.ObdPercentCommand;

public class ExpectThrottlePosition extends ObdPercentCommand {

	public ExpectThrottlePosition() {
		super("01 4C");
	}
}
