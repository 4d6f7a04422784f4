/*
 * Combines buffer bytes 3 to 6 into one big-endian number and keeps it as a float for getRawValue,
 * while the formatted value stays empty.
 */
package com.pelrano.android.obd.command2;

import com.pelrano.android.dtc.command.ObdCommand;

public class Pid2068 extends ObdCommand {
    /**
     * Stays 0 until computeValue runs.
     */
    private float rawValue = 0;

    /**
     * <p>Constructor for Pid2068.</p>
     */
    public Pid2068() {
        super("22 20 68", 1);
    }

    /** {@inheritDoc} */
    @Override
    protected void computeValue() {
        // combine bytes 3..6 of the buffer into one big-endian value
        int byte3 = buffer.get(3);
        int byte4 = buffer.get(4);
        int byte5 = buffer.get(5);
        int byte6 = buffer.get(6);
        // For bytes 00 00 01 02 this gives 1*256 + 2 = 258.
        rawValue = byte3*256*256*256+byte4*256*256+byte5*256+byte6;
    }

    /** {@inheritDoc} */
    @Override
    public String getFormattedValue(){
        return "";
    }


    @Override
    public String[] getAlternateCommands(){
        // 62 is 22 plus 0x40.
        return new String[]{"62 20 68"};
    }
    public float getRawValue() {
        return rawValue;
    }
}
