package com.pelrano.android.obd.extended;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * <p>
 * Two-byte value scaled by 1/1000.
 * </p>
 * MODE 22
 */
public class ScaledVoltageCommand extends ObdCommand
{

	/** electrical voltage */
	float voltage = 0;

	/**
	 * <p>
	 * Constructor for ScaledVoltageCommand.
	 * </p>
	 */
	public ScaledVoltageCommand()
	{
		super("22 24 48");
	}

	/** {@inheritDoc} */
	@Override
	protected void computeValue()
	{

		// Big-endian pair from indices 2 and 3, in thousandths: 48 and 57 give 12345, shown as
		// 12.3.
		voltage = (buffer.get(2).intValue() * 256.0f + buffer.get(3)
				.intValue()) / 1000.0f;
	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedValue()
	{

		return String.format("%.1f", voltage);
	}
}
