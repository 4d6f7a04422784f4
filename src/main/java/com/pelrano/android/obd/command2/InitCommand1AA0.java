/*
 * Defines a request that sends "1A A0" and decodes nothing, so its formatted value is always an
 * empty string.
 */
package com.pelrano.android.obd.command2;

import com.pelrano.android.dtc.command.ObdCommand;

public class InitCommand1AA0 extends ObdCommand {

    public InitCommand1AA0() {
        // Passes the request text and the number 1 to the ObdCommand constructor.
        super("1A A0", 1);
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
        // 5A is 1A plus 0x40.
        return new String[]{"5A A0"};
    }
}
