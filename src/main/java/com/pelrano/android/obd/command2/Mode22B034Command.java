/*
 * Sends "22 B034" with argument 1 to ObdCommand and lists "62 B034" (0x22 plus 0x40 is 0x62) as
 * its alternate. computeValue is empty and the formatted value is always blank.
 */
package com.pelrano.android.obd.command2;

import com.pelrano.android.dtc.command.ObdCommand;

public class Mode22B034Command extends ObdCommand {

    public Mode22B034Command() {
        super("22 B034", 1);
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
        alternateArray[0] = "62 B034";
        return alternateArray;
    }

}
