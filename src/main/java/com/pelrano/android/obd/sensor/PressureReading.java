package com.pelrano.android.obd.sensor;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * Subclasses set the command and, where the byte needs scaling, override readScaled to turn it
 * into kPa.
 */
public abstract class PressureReading extends ObdCommand
{

	/**
	 * <p>
	 * Constructor for pressure sensor values..
	 * </p>
	 * 
	 * @param command
	 *            a {@link java.lang.String} object.
	 */
	public PressureReading(String command)
	{
		super(command);
	}

	/** The value in kPa. */
	protected int kPa = 0;

	@Override
	protected void computeValue()
	{
		this.kPa = readScaled();
	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedValue()
	{
		// useImperialUnits selects psi output; otherwise the stored kPa prints as a whole number.
		if (this.useImperialUnits)
		{
			return String.format("%.1f%s", getPsi(), "psi");
		}
		else
		{
			return String.format("%d%s", this.kPa, "kPa");
		}
	}

	protected int readScaled()
	{
		return (buffer.get(2)).intValue();
	}

	/**
	 * <p>
	 * Getter for the field <code>kPa</code>.
	 * </p>
	 * 
	 * @return a int.
	 */
	public int getKpa()
	{
		return kPa;
	}

	/**
	 * <p>
	 * Returns the pressure converted from kPa to psi.
	 * </p>
	 * 
	 * @return a float.
	 */
	public float getPsi()
	{
		// 100 kPa gives about 14.5 psi.
		return new Double(this.kPa * 0.145037738).floatValue();

	}
}
