/*
 * Sends request 01 45 through ThrottlePosition's protected constructor, using the same percent
 * parsing.
 */
package com.pelrano.android.dtc.command.engine;

public class RelativeThrottlePosition extends ThrottlePosition {

	public RelativeThrottlePosition() {
		super("01 45");
	}
}
