/*
 * Defines a request that sends "22 20 13" with the number 2, decodes nothing, and always formats
 * as an empty string.
 */
package com.pelrano.android.obd.command2;

import com.pelrano.android.dtc.command.ObdCommand;

public class Pid2013Variant extends ObdCommand {

    public Pid2013Variant() {
        super("22 20 13", 2);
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
        return new String[]{"62 20 13"};
    }
}
