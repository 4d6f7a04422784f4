package com.pelrano.android.obd.command3;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * A general class for all AT commands.
 * 
 * 
 */
public abstract class AtCommand extends ObdCommand
{

	/**
	 * Constructor for AtCommand.
	 * 
	 * @param command
	 *            the AT command string
	 */
	public AtCommand(String command)
	{
		// Every AT command passes 0 as the second argument.
		super(command, 0);
	}

	/**
	 * AT commands have no buffer to fill.
	 */
	@Override
	protected void fillBuffer()
	{

	}

	/**
	 * EchoOff, LineFeedOff and Reset return the raw reply as their value.
	 */
	@Override
	protected void computeValue()
	{
		// nothing to do
	}
}
