/*
 * Reads request 01 15 with OxygenSensorCommand's shared voltage parsing.
 */
package com.pelrano.android.dtc.command.engine;

public class OxygenSensor2Command extends OxygenSensorCommand {

	public OxygenSensor2Command() {
		super("01 15");
	}
}
