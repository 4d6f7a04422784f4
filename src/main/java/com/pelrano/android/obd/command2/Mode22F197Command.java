/*
 * Sends "22 F197" with argument 2 to ObdCommand and lists "62 F197" (0x22 plus 0x40 is 0x62) as
 * its alternate. computeValue is empty and the formatted value is always blank.
 */
package com.pelrano.android.obd.command2;

import com.pelrano.android.dtc.command.ObdCommand;

public class Mode22F197Command extends ObdCommand {

    public Mode22F197Command() {
        super("22 F197", 2);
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
        alternateArray[0] = "62 F197";
        return alternateArray;
    }

}
