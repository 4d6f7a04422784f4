package com.pelrano.android.obd.command3;

/**
 * Turn echo off
 */

public class EchoOffCommand extends AtCommand
{

	/**
	 * <p>
	 * Constructor for EchoOffCommand.
	 * </p>
	 */
	public EchoOffCommand()
	{
		super("AT E0");
	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedValue()
	{

		// Reply text as received; AtCommand skips buffer filling and value computation.
		return getResponse();

	}
}
