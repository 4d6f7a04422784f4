package com.pelrano.android.obd.command3;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * <p>
 * AuxStatusCommand class.
 * </p>
 * MODE 01, PID 1D
 */
public class AuxStatusCommand extends ObdCommand
{

	/**
	 * <p>
	 * Constructor for AuxStatusCommand.
	 * </p>
	 */
	public AuxStatusCommand()
	{
		// fillBuffer and computeValue are overridden empty, so nothing is parsed and the formatted
		// value is always empty.
		super("01 1D");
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
