/*
 * Base for requests that are sent and matched but never decoded. Subclasses supply only the
 * request text and, through the two-argument constructor, a cycles count.
 */
package com.pelrano.android.dtc.command;

/**
 * A request read the raw way: nothing is parsed and the formatted value is empty. The reply is
 * found by its positive-response echo, the service byte plus 0x40, so "22 B0 00" is answered by
 * "62 B0 00" and "1A 91" by "5A 91".
 */
public abstract class ObdRawCommand extends ObdCommand {

	public ObdRawCommand(String command) {
		super(command);
	}

	public ObdRawCommand(String command, int cycles) {
		super(command, cycles);
	}

	@Override
	protected void computeValue() {
		// do nothing, this is the raw way
	}

	@Override
	public String getFormattedValue() {
		return "";
	}

	@Override
	public String[] getAlternateCommands() {
		// The first two characters must be hex, or parseInt throws. "21 B3" yields 0x61 and the
		// alternate "61 B3", with the rest of the text copied unchanged.
		int service = Integer.parseInt(command.substring(0, 2), 16) + 0x40;
		return new String[]{String.format("%02X", service) + command.substring(2)};
	}
}
