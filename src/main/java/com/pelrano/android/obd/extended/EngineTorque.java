/*
 * Turns a reply into one float held in torque, which stays 0 until computeValue runs. Before any
 * reply, getFormattedValue therefore gives 0.0.
 */
package com.pelrano.android.obd.extended;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * <p>
 * Two-byte value scaled by 1/1000.
 * </p>
 * MODE 22
 */
public class EngineTorque extends ObdCommand
{

	/** engine torque */
	float torque = 0;

	/**
	 * <p>
	 * Constructor for EngineTorque.
	 * </p>
	 */
	public EngineTorque()
	{
		super("22 24 48");
	}

	/** {@inheritDoc} */
	@Override
	protected void computeValue()
	{

		// Big-endian pair from indices 2 and 3, in thousandths: 48 and 57 give 12345, shown as
		// 12.3.
		torque = (buffer.get(2).intValue() * 256.0f + buffer.get(3)
				.intValue()) / 1000.0f;
	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedValue()
	{

		// The largest pair, 255 and 255, gives 65.535, shown as 65.5; String.format uses the
		// default locale, so the decimal separator can be a comma.
		return String.format("%.1f", torque);
	}
}
