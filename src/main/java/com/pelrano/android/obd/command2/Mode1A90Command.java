/*
 * Sends "1A 90" with argument 3 to ObdCommand and lists "5A 90" (0x1A plus 0x40 is 0x5A) as its
 * alternate. computeValue is empty and the formatted value is always blank.
 */
package com.pelrano.android.obd.command2;

import com.pelrano.android.dtc.command.ObdCommand;

public class Mode1A90Command extends ObdCommand {

    public Mode1A90Command() {
        super("1A 90", 3);
    }

    @Override
    protected void computeValue() {

    }

    @Override
    public String getFormattedValue() {
        return "";
    }

    @Override
    public String[] getAlternateCommands() {
        String[] alternateArray = new String[1];
        alternateArray[0] = "5A 90";
        return alternateArray;
    }

}
