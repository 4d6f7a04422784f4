/*
 * Supplies only a request to PressureReading; reply parsing and formatting are all inherited.
 */
package com.pelrano.android.obd.sensor;

public class IntakeManifoldPressure extends PressureReading {

    /**
     * Inherits the unscaled readScaled, so kPa is index 2 as is.
     */
    public IntakeManifoldPressure() {
        super("01 0B");
    }

}
