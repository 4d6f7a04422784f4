/*
 * Reads request 01 19 with OxygenSensorCommand's shared voltage parsing.
 */
package com.pelrano.android.dtc.command.engine;

public class OxygenSensor2Alt extends OxygenSensorCommand {

	public OxygenSensor2Alt() {
		super("01 19");
	}
}
