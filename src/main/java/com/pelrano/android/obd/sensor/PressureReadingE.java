package com.pelrano.android.obd.sensor;

public class PressureReadingE extends PressureReading {

    /**
     * Only sets the command; kPa is buffer index 2, unscaled, via readScaled.
     */
    public PressureReadingE() {
        super("01 2E");
    }

}
