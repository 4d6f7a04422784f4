package com.pelrano.android.obd.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 *  send "19 06 <id> 01" response 59 06
 */
public class ReadDataByIdCommand extends ObdCommand {


	/**
	 * <p>Constructor for ReadDataByIdCommand.</p>
	 *
	 * @param id a {@link java.lang.String} object.
	 */
	public ReadDataByIdCommand(String id) {
		// id goes in verbatim, so "AB CD EF" gives "19 06 AB CD EF 01" and null gives the text
		// "null".
		super("19 06 "+id+" 01");
	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedValue() {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	protected void computeValue() {

	}

	/** {@inheritDoc} */
	@Override
	public String[] getAlternateCommands() {
		return new String[]{"59 06"};
	}
}
