package com.pelrano.android.obd.command3;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * Read the OBD Signal standard
 * 
 */
public class ObdStandardCommand extends ObdCommand {

	/**
	 * <p>
	 * Constructor for ObdStandardCommand.
	 * </p>
	 */
	public ObdStandardCommand() {
		// fillBuffer and computeValue are overridden empty, so nothing is parsed and the formatted
		// value is always empty.
		super("01 1C");
	}

	/** {@inheritDoc} */
	@Override
	protected void fillBuffer() {
	}

	/** {@inheritDoc} */
	@Override
	protected void computeValue() {
		// do nothing, this is the raw way
	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedValue() {

		return "";
	}

}
