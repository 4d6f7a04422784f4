/*
 * A PressureReading subclass that adds nothing but its own request string.
 */
package com.pelrano.android.obd.sensor;

public class CommandedEgr extends PressureReading {

    /**
     * Only sets the command; kPa is buffer index 2, unscaled, via readScaled.
     */
    public CommandedEgr() {
        super("01 2C");
    }

}
