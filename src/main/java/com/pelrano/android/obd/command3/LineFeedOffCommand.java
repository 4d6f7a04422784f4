package com.pelrano.android.obd.command3;

/**
 * Turns line feed off
 * 
 */
public class LineFeedOffCommand extends AtCommand
{

	/**
	 * <p>
	 * Constructor for LineFeedOffCommand.
	 * </p>
	 */
	public LineFeedOffCommand()
	{
		super("AT L0");
	}

	/**
* {@inheritDoc}
*/

	@Override
	public String getFormattedValue()
	{

		// Reply text as received; AtCommand skips buffer filling and value computation.
		return getResponse();

	}

}
