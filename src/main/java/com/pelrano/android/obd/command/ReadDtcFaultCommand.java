/*
 * Wraps the request "13 FF 00" as a command whose only alternate string is "53 FF 00";
 * computeValue parses nothing and getFormattedValue always returns null.
 */
package com.pelrano.android.obd.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * 13 FF 00 -> 53 FF 00
 */
public class ReadDtcFaultCommand extends ObdCommand {

	/**
	 * <p>Constructor for ReadDtcFaultCommand.</p>
	 */
	public ReadDtcFaultCommand() {
		super("13 FF 00");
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
		return new String[]{"53 FF 00"};
	}



}
