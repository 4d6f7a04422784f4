/*
 * Reads request 01 11 as a percentage. The protected constructor lets RelativeThrottlePosition
 * reuse it for 01 45.
 */
package com.pelrano.android.dtc.command.engine;

import com.pelrano.android.dtc.command.ObdPercentCommand;

public class ThrottlePosition extends ObdPercentCommand {

	public ThrottlePosition() {
		super("01 11");
	}

	protected ThrottlePosition(String command) {
		super(command);
	}
}
