/*
 * Plain mutable holder with a getter and setter per field. All three start at zero, and nothing
 * here links speed, fuel rate and time or checks their ranges.
 */
package com.pelrano.android.sample;

/**
 * One reading taken by FuelConsumption.addSample: speed, fuel rate and the time in milliseconds.
 */
public class SpeedSample {
    private double speed;
    private float fuelRate;
    private long time;

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public float getFuelRate() {
        return fuelRate;
    }

    public void setFuelRate(float fuelRate) {
        this.fuelRate = fuelRate;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
