package com.pelrano.android.obd.command3;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * <p>
 * SupportedPids00Command class.
 * </p>
 * 
 * 
 */
public class SupportedPids00Command extends ObdCommand
{

	/**
	 * <p>
	 * Constructor for SupportedPids00Command.
	 * </p>
	 */
	public SupportedPids00Command()
	{
		// fillBuffer and computeValue are overridden empty, so nothing is parsed and the formatted
		// value is always empty.
		super("01 00");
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
