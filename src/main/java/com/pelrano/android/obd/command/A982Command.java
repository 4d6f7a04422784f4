/*
 * Wraps the fixed request "A9 82" as a command whose only alternate string is "E9 82";
 * computeValue parses nothing and getFormattedValue always returns null.
 */
package com.pelrano.android.obd.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * A9 82 -> E9 82
 */
public class A982Command extends ObdCommand {

	/**
	 * <p>Constructor for A982Command.</p>
	 */
	public A982Command() {
		super("A9 82");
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
		return new String[]{"E9 82"};
	}
}
