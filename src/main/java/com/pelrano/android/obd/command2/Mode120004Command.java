/*
 * Sends "12 00 04" with argument 30 to ObdCommand and lists "52 00 04" (0x12 plus 0x40 is 0x52) as
 * its alternate. computeValue is empty and the formatted value is always blank.
 */
package com.pelrano.android.obd.command2;

import com.pelrano.android.dtc.command.ObdCommand;

public class Mode120004Command extends ObdCommand {

    public Mode120004Command() {
        super("12 00 04", 30);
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
        alternateArray[0] = "52 00 04";
        return alternateArray;
    }

}
