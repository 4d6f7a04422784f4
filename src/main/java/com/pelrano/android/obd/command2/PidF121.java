/*
 * Defines a request that sends "22 F1 21" and prints its reading field as a decimal integer.
 */
package com.pelrano.android.obd.command2;

import com.pelrano.android.dtc.command.ObdCommand;

public class PidF121 extends ObdCommand {
    private long reading = 0;
    public PidF121() {
        super("22 F1 21", 4);
    }

    @Override
    protected void computeValue() {
    }

    @Override
    public String getFormattedValue() {
        // computeValue does not assign reading, so this prints its initial value, "0".
        return String.format("%d", reading);
    }


    @Override
    public String[] getAlternateCommands(){
        return new String[]{"62 F1 21"};
    }
}
