/*
 * Converts the third reply byte of "01 0E" into degrees.
 */
package com.pelrano.android.obd.standard;

import com.pelrano.android.dtc.command.ObdPercentCommand;

public class TimingAdvance extends ObdPercentCommand {

    private float advance = 0.0f;

    /**
     * Default ctor.
     */
    public TimingAdvance() {
        super("01 0E");
    }

    @Override
    protected void computeValue() {
        // Subtracting 128 and then halving gives a signed half-degree scale: 144 gives 8.0, and
        // 100 gives -14.0.
        advance = ((buffer.get(2) - 128) / 2.0f);
    }

    @Override
    public String getFormattedValue() {
        return String.format("%.1f%s", advance, "°");
    }

}
