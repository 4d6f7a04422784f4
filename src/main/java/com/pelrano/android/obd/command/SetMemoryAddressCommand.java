package com.pelrano.android.obd.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 *  send "19 04 <dtc> FF", response 59 04
 */
public class SetMemoryAddressCommand extends ObdCommand {

	/**
	 * <p>Constructor for SetMemoryAddressCommand.</p>
	 *
	 * @param dtc a {@link java.lang.String} object.
	 */
	public SetMemoryAddressCommand(String dtc) {
		// dtc is concatenated without checks, so "A1" yields "19 04 A1 FF" and null yields the text
		// "null".
		super("19 04 "+dtc+" FF");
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
		return new String[]{"59 04"};
	}
}
