/*
 * Reads request 01 16 with OxygenSensorCommand's shared voltage parsing.
 */
package com.pelrano.android.dtc.command.engine;

public class OxygenSensor3Command extends OxygenSensorCommand {

	public OxygenSensor3Command() {
		super("01 16");
	}
}
