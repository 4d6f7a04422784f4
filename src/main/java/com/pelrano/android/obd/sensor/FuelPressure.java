/*
 * Fuel pressure reading; PressureReading stores readScaled() as kPa and formats it.
 */
package com.pelrano.android.obd.sensor;

public class FuelPressure extends PressureReading {

    public FuelPressure() {
        super("01 0A");
    }

    @Override
    protected final int readScaled() {
        // Third buffered byte times three; for example, 100 becomes 300 kPa.
        return (buffer.get(2)).intValue() * 3;
    }

}
