/*
 * Wraps the one-byte request "0A" as a command whose only alternate is "4A", which is 0A plus
 * 0x40; computeValue is empty and getFormattedValue returns null.
 */
package com.pelrano.android.obd.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 *  0A -> 4A
 */
public class ReadPermanentDtcCommand extends ObdCommand {

	/**
	 * <p>Constructor for ReadPermanentDtcCommand.</p>
	 */
	public ReadPermanentDtcCommand() {
		super("0A");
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
		return new String[]{"4A"};
	}
}
