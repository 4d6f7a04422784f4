package com.pelrano.android.obd.command3;

/**
 * Reset OBD device
 * 
 */
public class ResetCommand extends AtCommand
{

	/**
	 * <p>
	 * Constructor for ResetCommand.
	 * </p>
	 */
	public ResetCommand()
	{
		super("AT Z");
	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedValue()
	{

		// Reply text as received; AtCommand skips buffer filling and value computation.
		return getResponse();

	}
}
