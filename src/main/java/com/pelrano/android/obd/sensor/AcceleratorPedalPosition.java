/*
 * Turns one reply byte into a float percentage. The value can be read raw through getPercent or as
 * text with one decimal and a percent sign.
 */
package com.pelrano.android.obd.sensor;

import com.pelrano.android.dtc.command.ObdCommand;

public class AcceleratorPedalPosition extends ObdCommand {

    private float percent = 0;

    public AcceleratorPedalPosition() {
        super("01 49");
    }

    @Override
    protected void computeValue() {
            // Maps index 2 from 0–255 onto 0–100: a byte of 64 gives 25.1.
            percent = 100.0f * (buffer.get(2)).intValue() / 255.0f;
    }

    /**
     * The ends of the range map exactly: 0 shows as 0.0% and 255 as 100.0%.
     */
    @Override
    public String getFormattedValue() {
        return String.format("%.1f%s", percent, "%");
    }

    /**
     * Returns 0 until computeValue has run.
     */
    public float getPercent() {
        return percent;
    }
}
