/*
 * Passes "14 00 00" through the two-argument superclass constructor and lists the shorter "54" as
 * its only alternate; no reply is parsed and getFormattedValue returns null.
 */
package com.pelrano.android.obd.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * Clear DTC.
 */
public class ClearDtcCommand extends ObdCommand {

	/**
	 * <p>Constructor for ClearDtcCommand.</p>
	 */
	public ClearDtcCommand() {
		super("14 00 00",0);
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
		return new String[]{"54"};
	}



}
