/*
 * Shared parsing for fuel trim requests: one byte is read as a signed percentage, from -100 (0x00)
 * to about 99.2 (0xFF), shown with one decimal. Subclasses only pick the request.
 */
package com.pelrano.android.dtc.command.engine;

import com.pelrano.android.dtc.command.ObdCommand;

public abstract class FuelTrimCommand extends ObdCommand {

	private float percent = 0f;

	public FuelTrimCommand(String command) {
		super(command);
	}

	@Override
	protected void computeValue() {
		// (A-128)*100/128: 0x80 gives 0, 0x90 gives 12.5.
		percent = (buffer.get(2) - 128) * 100.0f / 128.0f;
	}

	@Override
	public String getFormattedValue() {
		return String.format("%.1f%s", percent, "%");
	}

	public float getValue() {
		return percent;
	}
}
