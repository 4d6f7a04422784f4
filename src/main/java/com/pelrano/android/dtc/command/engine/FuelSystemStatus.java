/*
 * Reads request 01 03 and reports only the third reply byte, fuel system 1, as a bare number. The
 * byte for the second fuel system is not read, so that system's status is never reported.
 */
package com.pelrano.android.dtc.command.engine;

import com.pelrano.android.dtc.command.ObdCommand;

public class FuelSystemStatus extends ObdCommand {

	private int systemStatus = 0;

	public FuelSystemStatus() {
		super("01 03");
	}

	@Override
	protected void fillBuffer() {
		// The spaced reply is kept for getResponse(), where "41 03 02" (closed loop) is looked for.
		buffer = parseHexBytes(response);
	}

	@Override
	protected void computeValue() {
		// Fuel system 1: 1 open loop, 2 closed loop, 4, 8 and 16 the other modes.
		systemStatus = buffer.get(2);
	}

	@Override
	public String getFormattedValue() {
		return String.valueOf(systemStatus);
	}
}
