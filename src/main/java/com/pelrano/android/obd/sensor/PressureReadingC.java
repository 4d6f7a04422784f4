package com.pelrano.android.obd.sensor;

public class PressureReadingC extends PressureReading {

    /**
     * Only sets the command; kPa is buffer index 2, unscaled, via readScaled.
     */
    public PressureReadingC() {
        super("01 33");
    }

}
