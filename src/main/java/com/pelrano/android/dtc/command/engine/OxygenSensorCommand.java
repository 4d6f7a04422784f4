/*
 * Shared parsing for the oxygen sensor requests. Only the third reply byte is used, giving 0 to
 * 1.275 V, shown with three decimals. Subclasses only pick the request.
 */
package com.pelrano.android.dtc.command.engine;

import com.pelrano.android.dtc.command.ObdCommand;

public abstract class OxygenSensorCommand extends ObdCommand {

	private float voltage = 0f;

	public OxygenSensorCommand(String command) {
		super(command);
	}

	@Override
	protected void computeValue() {
		// A/200 volts; the next byte is the sensor's fuel trim. 0x5A gives 0.45.
		voltage = buffer.get(2) / 200.0f;
	}

	@Override
	public String getFormattedValue() {
		return String.format("%.3f%s", voltage, "v");
	}

	public float getValue() {
		return voltage;
	}
}
