/*
 * Sends "21 A8" with argument 3 to ObdCommand and lists "61 A8" (0x21 plus 0x40 is 0x61) as its
 * alternate. computeValue is empty and the formatted value is always blank.
 */
package com.pelrano.android.obd.command2;

import com.pelrano.android.dtc.command.ObdCommand;

public class Mode21A8Command extends ObdCommand {

    public Mode21A8Command() {
        super("21 A8", 3);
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
        alternateArray[0] = "61 A8";
        return alternateArray;
    }

}
