package com.pelrano.android.obd.sensor;

public class SingleByteReading extends PressureReading {

    /**
     * Inherits the unscaled readScaled, so kPa is index 2 as is.
     */
    public SingleByteReading() {
        super("01 0B");
    }

}
