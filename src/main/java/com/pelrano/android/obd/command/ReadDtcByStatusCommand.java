package com.pelrano.android.obd.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * <p>Read DTC by status command (18 F0 FF 00).</p>
 */
public class ReadDtcByStatusCommand extends ObdCommand {

    /**
     * <p>Constructor for ReadDtcByStatusCommand.</p>
     */
    public ReadDtcByStatusCommand() {
        super("18 F0 FF 00");
    }

    /** {@inheritDoc} */
    @Override
    public String getFormattedValue() {
       return null;
    }

	@Override
	protected void computeValue() {
		
	}
	@Override
	public String[] getAlternateCommands() {
		// The alternate is the request with 18 turned into 58; F0 FF 00 is echoed.
		return new String[]{"58 F0 FF 00"};
	}

}
