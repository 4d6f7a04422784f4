package com.pelrano.android.obd.extended;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * <p>
 * 开关检测
 * </p>
 * MODE 22
 */
public class SwitchStateCommand extends ObdCommand
{
	/** 是否开关 */
	private boolean switchOn = false;

	/**
	 * <p>
	 * Constructor for SwitchStateCommand.
	 * </p>
	 */
	public SwitchStateCommand()
	{
		super("22 11 23");
	}

	/** {@inheritDoc} */
	@Override
	protected void computeValue()
	{
		// Needs a non-null reply over 7 characters that differs, ignoring case, from 62112300;
		// switchOn is never cleared afterwards.
		if (response != null && response.length() > 7 && !response.equalsIgnoreCase("62112300"))
		{
			switchOn = true;
		}

	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedValue()
	{
		if (switchOn)
		{
			return "开";
		}
		else
		{
			return "关";
		}
	}

}
