/*
 * Wraps the fixed request "A9 80" as a command whose only alternate string is "E9 80";
 * computeValue parses nothing and getFormattedValue always returns null.
 */
package com.pelrano.android.obd.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 *  A9 80 -> E9 80
 */
public class A980Command extends ObdCommand {

	/**
	 * <p>Constructor for A980Command.</p>
	 */
	public A980Command() {
		super("A9 80");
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
		return new String[]{"E9 80"};
	}
}
