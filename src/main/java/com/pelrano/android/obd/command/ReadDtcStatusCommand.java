package com.pelrano.android.obd.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * <br/><code>Reads the current DTC Status code. </code>
 */
public class ReadDtcStatusCommand extends ObdCommand {

    /**
     * <p>Constructor for ReadDtcStatusCommand.</p>
     */
    public ReadDtcStatusCommand() {
        super("17 FF 00");
    }

    /** {@inheritDoc} */
    @Override
    public String getFormattedValue() {
       return null;
    }

	@Override
	public String[] getAlternateCommands() {
		return new String[]{"57 FF 00"};
	}

	@Override
	protected void computeValue() {
		
	}

}
