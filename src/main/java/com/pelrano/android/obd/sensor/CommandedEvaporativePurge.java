/*
 * Like the other PressureReading subclasses here, it overrides nothing and supplies only its
 * request.
 */
package com.pelrano.android.obd.sensor;

public class CommandedEvaporativePurge extends PressureReading {

    /**
     * Only sets the command; kPa is buffer index 2, unscaled, via readScaled.
     */
    public CommandedEvaporativePurge() {
        super("01 2E");
    }

}
