/*
 * Sends "12 00 80" with argument 2 to ObdCommand and lists "52 00 80" (0x12 plus 0x40 is 0x52) as
 * its alternate. computeValue is empty and the formatted value is always blank.
 */
package com.pelrano.android.obd.command2;

import com.pelrano.android.dtc.command.ObdCommand;

public class Mode120080Command extends ObdCommand {

    public Mode120080Command() {
        super("12 00 80", 2);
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
        alternateArray[0] = "52 00 80";
        return alternateArray;
    }

}
