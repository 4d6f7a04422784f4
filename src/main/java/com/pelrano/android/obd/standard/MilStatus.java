/*
 * Decodes the status byte of the "01 01" reply into a lamp flag and a code count for display.
 */
package com.pelrano.android.obd.standard;

import com.pelrano.android.dtc.command.ObdCommand;

public class MilStatus extends ObdCommand {

    private int  codeCount = 0;
    private boolean milOn = false;

    /**
     * Default ctor.
     */
    public MilStatus() {
        super("01 01");
    }

    @Override
    protected void computeValue() {
        int statusByte = buffer.get(2);
        // Bit 7 is the lamp and the low seven bits are the count; e.g. 0x83 gives "MIL is ON, 3
        // codes".
        milOn = ((statusByte & 0x80) == 128);
        codeCount = statusByte & 0x7F;
    }

    @Override
    public String getFormattedValue() {
        final StringBuilder res = new StringBuilder(
                milOn ? "MIL is ON" : "MIL is OFF");

        res.append(", ");
        res.append(codeCount);
        res.append(" codes");

        return res.toString();
    }
}
