/*
 * Sends 01 4E and reads minutes with MilOnRunTime's parsing, shown like 300min.
 */
package com.pelrano.android.dtc.command.engine;

public class TimeSinceCodesCleared extends MilOnRunTime {

	public TimeSinceCodesCleared() {
		super("01 4E");
	}
}
