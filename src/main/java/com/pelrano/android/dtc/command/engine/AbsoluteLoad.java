/*
 * Reads request 01 43 as a two-byte percentage, so the reply needs at least four bytes. getLoad
 * returns the unrounded value and getFormattedValue rounds to one decimal, so 0x00 0xFF shows
 * 100.0%.
 */
package com.pelrano.android.dtc.command.engine;

import com.pelrano.android.dtc.command.ObdCommand;

public class AbsoluteLoad extends ObdCommand {

	private float load = 0f;

	public AbsoluteLoad() {
		super("01 43");
	}

	@Override
	protected void computeValue() {
		// (A*256+B)*100/255, which may exceed 100: 0x01 0x00 gives 100.4.
		load = (buffer.get(2) * 256 + buffer.get(3)) * 100.0f / 255.0f;
	}

	@Override
	public String getFormattedValue() {
		return String.format("%.1f%s", load, "%");
	}

	public float getLoad() {
		return load;
	}
}
