/*
 * Reads engine load with request 01 04, using ObdPercentCommand's shared parsing.
 */
package com.pelrano.android.dtc.command.engine;

import com.pelrano.android.dtc.command.ObdPercentCommand;

public class EngineLoad extends ObdPercentCommand {

	public EngineLoad() {
		super("01 04");
	}
}
