package com.pelrano.android.obd.command3;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * <p>
 * SupportedPids40Command class.
 * </p>
 * 
 * 
 */
public class SupportedPids40Command extends ObdCommand
{

	/**
	 * <p>
	 * Constructor for SupportedPids40Command.
	 * </p>
	 */
	public SupportedPids40Command()
	{
		// fillBuffer and computeValue are overridden empty, so nothing is parsed and the formatted
		// value is always empty.
		super("01 40");
	}

	/** {@inheritDoc} */
	@Override
	protected void fillBuffer()
	{
	}

	/** {@inheritDoc} */
	@Override
	protected void computeValue()
	{
		// do nothing, this is the raw way
	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedValue()
	{

		return "";

	}

}
