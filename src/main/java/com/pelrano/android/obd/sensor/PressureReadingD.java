package com.pelrano.android.obd.sensor;

public class PressureReadingD extends PressureReading {

    /**
     * Only sets the command; kPa is buffer index 2, unscaled, via readScaled.
     */
    public PressureReadingD() {
        super("01 2C");
    }

}
