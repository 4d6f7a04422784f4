/*
 * Defines a request that sends "22 B1 02", decodes nothing, and always formats as an empty string.
 */
package com.pelrano.android.obd.command2;

import com.pelrano.android.dtc.command.ObdCommand;

public class PidB102 extends ObdCommand {

    public PidB102() {
        // Uses the one-argument ObdCommand constructor, passing only the request text.
        super("22 B1 02");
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
        return new String[]{"62 B1 02"};
    }
}
