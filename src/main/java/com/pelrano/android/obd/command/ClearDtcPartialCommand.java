/*
 * Wraps the request "14 FF FF FF" as a command whose only alternate is "54 FF FF FF"; nothing is
 * parsed from the reply and getFormattedValue always returns null.
 */
package com.pelrano.android.obd.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * Clear DTC.
 */
public class ClearDtcPartialCommand extends ObdCommand {

	/**
	 * <p>Constructor for ClearDtcPartialCommand.</p>
	 */
	public ClearDtcPartialCommand() {
		super("14 FF FF FF");
	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedValue() {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	protected void computeValue() {

	}

	/** {@inheritDoc} */
	@Override
	public String[] getAlternateCommands() {
		return new String[]{"54 FF FF FF"};
	}



}
