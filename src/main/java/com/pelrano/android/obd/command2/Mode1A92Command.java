/*
 * Sends "1A 92" with argument 4 to ObdCommand and lists "5A 92" (0x1A plus 0x40 is 0x5A) as its
 * alternate. computeValue is empty and the formatted value is always blank.
 */
package com.pelrano.android.obd.command2;

import com.pelrano.android.dtc.command.ObdCommand;

public class Mode1A92Command extends ObdCommand {

    public Mode1A92Command() {
        super("1A 92", 4);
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
        alternateArray[0] = "5A 92";
        return alternateArray;
    }

}
