/*
 * Reuses PressureReading unchanged, differing from its siblings only in the request sent.
 */
package com.pelrano.android.obd.sensor;

public class BarometricPressure extends PressureReading {

    /**
     * Only sets the command; kPa is buffer index 2, unscaled, via readScaled.
     */
    public BarometricPressure() {
        super("01 33");
    }

}
