/*
 * Reads request 01 14 with OxygenSensorCommand's shared voltage parsing.
 */
package com.pelrano.android.dtc.command.engine;

public class OxygenSensor1Command extends OxygenSensorCommand {

	public OxygenSensor1Command() {
		super("01 14");
	}
}
