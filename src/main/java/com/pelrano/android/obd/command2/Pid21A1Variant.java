/*
 * Defines a request that sends "21 A1" with the number 0, decodes nothing, and always formats as
 * an empty string.
 */
package com.pelrano.android.obd.command2;

import com.pelrano.android.dtc.command.ObdCommand;

public class Pid21A1Variant extends ObdCommand {

    public Pid21A1Variant() {
        super("21 A1", 0);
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
        // 61 is 21 plus 0x40, matching the request's first byte.
        return new String[]{"61 A1"};
    }
}
