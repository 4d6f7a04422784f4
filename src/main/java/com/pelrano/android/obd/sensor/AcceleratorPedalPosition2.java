/*
 * Same conversion as AcceleratorPedalPosition for a different request, but with no getter, so the
 * value is only available as formatted text.
 */
package com.pelrano.android.obd.sensor;

import com.pelrano.android.dtc.command.ObdCommand;

public class AcceleratorPedalPosition2 extends ObdCommand {

    private float percent = 0;

    public AcceleratorPedalPosition2() {
        super("01 4A");
    }

    @Override
    protected void computeValue() {
            // Maps index 2 from 0–255 onto 0–100: a byte of 128 gives 100*128/255 ≈ 50.2.
            percent = 100.0f * (buffer.get(2)).intValue() / 255.0f;
    }

    @Override
    public String getFormattedValue() {
        return String.format("%.1f%s", percent, "%");
    }
}
