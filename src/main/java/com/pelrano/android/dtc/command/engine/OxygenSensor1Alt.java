/*
 * Reads request 01 18 with OxygenSensorCommand's shared voltage parsing.
 */
package com.pelrano.android.dtc.command.engine;

public class OxygenSensor1Alt extends OxygenSensorCommand {

	public OxygenSensor1Alt() {
		super("01 18");
	}
}
