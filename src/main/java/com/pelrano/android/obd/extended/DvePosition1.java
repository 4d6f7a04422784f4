/*
 * Sends one fixed request through ObdCommand and keeps no reading of its own. The class has no
 * fields, so the two reply spellings are all it adds to the base.
 */
package com.pelrano.android.obd.extended;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * <p>
 * Module query 01 3F
 * </p>
 * MODE 22
 */
public class DvePosition1 extends ObdCommand
{

	/**
	 * <p>
	 * Constructor for DvePosition1.
	 * </p>
	 */
	public DvePosition1()
	{
		super("22 01 3F");
	}

	/** {@inheritDoc} */
	@Override
	protected void computeValue()
	{
	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedValue()
	{
		return "";
	}

	/**
	 * Lists the hex both upper- and lower-case; computeValue parses nothing and the formatted
	 * value is always empty.
	 */
	@Override
	public String[] getAlternateCommands()
	{

		return new String[] { "62 01 3F", "62 01 3f" };

	}

}
