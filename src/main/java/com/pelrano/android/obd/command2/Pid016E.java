/*
 * Defines a request that sends "22 016E", decodes nothing, and always formats as an empty string.
 */
package com.pelrano.android.obd.command2;

import com.pelrano.android.dtc.command.ObdCommand;

public class Pid016E extends ObdCommand {

    public Pid016E() {
        super("22 016E", 1);
    }

    /** {@inheritDoc} */
    @Override
    protected void computeValue() {

    }


    /** {@inheritDoc} */
    @Override
    public String getFormattedValue(){
        return "";
    }



    @Override
    public String[] getAlternateCommands() {
        // 62 is 22 plus 0x40, matching the request's first byte.
        return new String[]{"62 016E"};
    }
}
