/*
 * Integrates pairs of consecutive speed and fuel-rate samples with the trapezoid rule, using
 * wall-clock time, into running totals of distance and fuel used.
 */
package com.pelrano.android.OBDIIMonitor.stats;

import com.pelrano.android.sample.SpeedSample;

import java.util.Date;

public class FuelConsumption {
    public FuelConsumption(){
        distance = 0;
        lastSample = null;
    }

    /**
     * Example: distance 0.05 and fuel used 3 give 0.05 / 3 × 100000 ≈ 1666.7. The result is 0
     * while no fuel has been counted.
     */
    public double getAverageConsumption(){
        if (this.getFuelUsed() > 0) {
            return this.distance / this.getFuelUsed() * 100000;
        } else {
            return 0;
        }
    }
    /**
     * The first sample only sets the baseline. Example: after a sample of speed 60 and rate 2, a
     * sample of speed 40 and rate 4 taken 3600 ms later adds 3 × 3600 / 3600 = 3 to fuel and 50 ×
     * 3600 / 3600 / 1000 = 0.05 to distance.
     */
    public synchronized void addSample(double speed, float fuelRate){
        long now = (new Date()).getTime();
        SpeedSample sample  = new SpeedSample();
        sample.setSpeed(speed);
        sample.setFuelRate(fuelRate);
        sample.setTime(now);

        if (lastSample != null){
            float fuelRateAvg = (lastSample.getFuelRate() + fuelRate) / 2;
            double speedAvg = (lastSample.getSpeed() + speed) / 2.0;
            long time = now - lastSample.getTime();
            this.setFuelUsed(this.getFuelUsed() + fuelRateAvg * time / 3600);
            distance += speedAvg * time / 3600 / 1000;
        }

        lastSample = sample;
    }

    private double distance;
    private SpeedSample lastSample;

    public void setFuelUsed(float fuelUsed) {
        this.fuelUsed = fuelUsed;
    }

    public float getFuelUsed() {
        return fuelUsed;
    }

    private float fuelUsed;

    public double getDistance(){
        return distance;
    }
}
