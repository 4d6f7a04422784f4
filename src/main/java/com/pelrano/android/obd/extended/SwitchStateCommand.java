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
		// A non-null reply over 7 characters sets the state: off when it equals, ignoring case,
		// 62112300, else on. Shorter replies keep the previous state.
		if (response != null && response.length() > 7)
		{
			switchOn = !response.equalsIgnoreCase("62112300");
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
