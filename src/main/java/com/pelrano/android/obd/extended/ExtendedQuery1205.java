package com.pelrano.android.obd.extended;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * <p>
 * Extended query 12 05
 * </p>
 * MODE 22
 */
public class ExtendedQuery1205 extends ObdCommand
{

	/** First data byte of the response. */
	int value = 0;

	/**
	 * <p>
	 * Constructor for ExtendedQuery1205.
	 * </p>
	 */
	public ExtendedQuery1205()
	{
		super("22 12 05");
	}

	/** {@inheritDoc} */
	@Override
	protected void computeValue()
	{
		// Only index 2 is read, printed as a plain decimal integer.
		value = buffer.get(2).intValue();
	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedValue()
	{
		return String.format("%d", this.value);
	}

	/**
	 * 62 is the request mode 22 plus 0x40.
	 */
	@Override
	public String[] getAlternateCommands()
	{

		return new String[] { "62 12 05" };

	}

}
