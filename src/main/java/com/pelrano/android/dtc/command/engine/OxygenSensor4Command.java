/*
 * Reads request 01 17 with OxygenSensorCommand's shared voltage parsing.
 */
package com.pelrano.android.dtc.command.engine;

public class OxygenSensor4Command extends OxygenSensorCommand {

	public OxygenSensor4Command() {
		super("01 17");
	}
}
