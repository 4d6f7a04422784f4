/*
 * Reads request 01 1A with OxygenSensorCommand's shared voltage parsing.
 */
package com.pelrano.android.dtc.command.engine;

public class OxygenSensor3Alt extends OxygenSensorCommand {

	public OxygenSensor3Alt() {
		super("01 1A");
	}
}
