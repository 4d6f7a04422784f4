/*
 * Defines a request that sends "22 F182", decodes nothing, and always formats as an empty string.
 */
package com.pelrano.android.obd.command2;

import com.pelrano.android.dtc.command.ObdCommand;

public class PidF182 extends ObdCommand {

    public PidF182() {
        super("22 F182", 2);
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
        return new String[]{"62 F182"};
    }
}
