/*
 * Wraps the fixed request "A9 81 04" as a command whose only alternate string is "E9 81 04"; no
 * reply is parsed and getFormattedValue always returns null.
 */
package com.pelrano.android.obd.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 *  A9 81 04 -> E9 81 04
 */
public class A98104Command extends ObdCommand {

	/**
	 * <p>Constructor for A98104Command.</p>
	 */
	public A98104Command() {
		super("A9 81 04");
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
		return new String[]{"E9 81 04"};
	}
}
