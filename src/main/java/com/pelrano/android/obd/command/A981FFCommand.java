package com.pelrano.android.obd.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 *  A9 81 FF -> E9 81 FF
 */
public class A981FFCommand extends ObdCommand {

	/**
	 * <p>Constructor for A981FFCommand.</p>
	 */
	public A981FFCommand() {
		super("A9 81 FF");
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
		// This is the request with its leading A9 swapped for E9; the 81 FF bytes are unchanged.
		return new String[]{"E9 81 FF"};
	}
}
