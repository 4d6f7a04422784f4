package com.pelrano.android.obd.command3;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * <p>
 * Monitor Test ID Support Command
 * </p>
 * MODE $06
 */
public class MonitorIdSupport20 extends ObdCommand
{

	/**
	 * <p>
	 * Constructor for MonitorIdSupport20.
	 * </p>
	 */
	public MonitorIdSupport20()
	{
		// fillBuffer and computeValue are overridden empty, so nothing is parsed and the formatted
		// value is always empty.
		super("06 20");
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
