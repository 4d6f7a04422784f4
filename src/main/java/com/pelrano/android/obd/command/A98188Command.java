/*
 * Wraps the fixed request "A9 81 88" as a command whose only alternate string is "E9 81 88"; no
 * reply is parsed and getFormattedValue always returns null.
 */
package com.pelrano.android.obd.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 *  A9 81 88 -> E9 81 88
 */
public class A98188Command extends ObdCommand {

	/**
	 * <p>Constructor for A98188Command.</p>
	 */
	public A98188Command() {
		super("A9 81 88");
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
		return new String[]{"E9 81 88"};
	}
}
