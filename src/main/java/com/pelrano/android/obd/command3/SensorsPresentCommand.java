package com.pelrano.android.obd.command3;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * <p>
 * Sensors present query
 * </p>
 * MODE 01, PID 13
 */
public class SensorsPresentCommand extends ObdCommand
{

	/**
	 * <p>
	 * Constructor for SensorsPresentCommand.
	 * </p>
	 */
	public SensorsPresentCommand()
	{
		// fillBuffer and computeValue are overridden empty, so nothing is parsed and the formatted
		// value is always empty.
		super("01 13");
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
