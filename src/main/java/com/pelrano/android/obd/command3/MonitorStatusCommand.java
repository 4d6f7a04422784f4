package com.pelrano.android.obd.command3;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * <p>
 * MonitorStatusCommand class.
 * </p>
 * 
 * 
 */
public class MonitorStatusCommand extends ObdCommand
{

	/**
	 * <p>
	 * Constructor for MonitorStatusCommand.
	 * </p>
	 */
	public MonitorStatusCommand()
	{
		// fillBuffer and computeValue are overridden empty, so nothing is parsed and the formatted
		// value is always empty.
		super("01 41");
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
