/*
 * Sends "21 03" with argument 0 to ObdCommand and lists "61 03" (0x21 plus 0x40 is 0x61) as its
 * alternate. computeValue is empty and the formatted value is always blank.
 */
package com.pelrano.android.obd.command2;

import com.pelrano.android.dtc.command.ObdCommand;

public class Mode2103Command extends ObdCommand {

    public Mode2103Command() {
        super("21 03", 0);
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
        alternateArray[0] = "61 03";
        return alternateArray;
    }

}
