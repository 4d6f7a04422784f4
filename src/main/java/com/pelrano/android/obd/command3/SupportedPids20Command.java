package com.pelrano.android.obd.command3;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * <p>
 * SupportedPids20Command class.
 * </p>
 * 
 * 
 */
public class SupportedPids20Command extends ObdCommand
{

	/**
	 * <p>
	 * Constructor for SupportedPids20Command.
	 * </p>
	 */
	public SupportedPids20Command()
	{
		// fillBuffer and computeValue are overridden empty, so nothing is parsed and the formatted
		// value is always empty.
		super("01 20");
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
