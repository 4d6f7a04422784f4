/*
 * Wraps the one-byte request "04" as a command whose only alternate is "44", which is 04 plus
 * 0x40; computeValue is empty and getFormattedValue returns null.
 */
package com.pelrano.android.obd.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * Clear DTC.
 */
public class ClearDiagnosticCommand extends ObdCommand {

	/**
	 * <p>Constructor for ClearDiagnosticCommand.</p>
	 */
	public ClearDiagnosticCommand() {
		super("04");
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
		return new String[]{"44"};
	}



}
