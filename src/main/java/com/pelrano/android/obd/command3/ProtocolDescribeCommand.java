package com.pelrano.android.obd.command3;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * Sends AT DP; the formatted value is the adapter's raw response.
 * 
 */
public class ProtocolDescribeCommand extends ObdCommand
{

	/**
	 * Default ctor.
	 */
	public ProtocolDescribeCommand()
	{
		super("AT DP", 0);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void computeValue()
	{
		// nothing to do.
	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedValue()
	{

		// Returns the adapter reply unparsed; computeValue does nothing, so no buffer contents are
		// used.
		return getResponse();

	}

}
