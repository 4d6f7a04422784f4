/*
 * Counts how often an oxygen sensor voltage crosses the midpoint of the lowest and highest values
 * seen, and turns that count into switches per minute. Only time between samples less than 2000 ms
 * apart is counted.
 */
package com.pelrano.android.OBDIIMonitor.stats;

import android.util.Log;

import java.util.Date;

public class OxygenSensorCounter {
    private float     totalTime   = 0;
    private long      lastTime    = 0;
    private long      maxInterval = 2000;
    /**
     * This starts at 0, and positive samples never lower it. For positive voltages the midpoint is
     * therefore half the highest sample seen.
     */
    private float     minVoltage  = 0;
    private float     maxVoltage  = 0;
    /**
     * 0 means the last side seen was above the midpoint, and 1 means below.
     */
    private int       direction   = 0;
    private int       switchCount = 0;

    /**
     * Returns 0 until at least 5 switches are counted. Example: 12 switches over 30000 ms give 12
     * × 60000 / 30000 = 24 per minute.
     */
    public float getFrequency(){
        if(totalTime == 0) return 0;
        if(switchCount < 5) return 0;
        Log.d("氧传感器跳变", String.format("跳变频率 %.2f", switchCount * 1000 * 60 / totalTime));
        return switchCount * 1000 * 60 / totalTime;
    }

    public void onVoltageSample(float voltage){
        // A zero reading is ignored entirely, including the timestamp, so the gap to the next
        // sample keeps growing.
        if(voltage == 0) return;
        long now = (new Date()).getTime();
        if(this.lastTime == 0)
            this.lastTime = now;

        if(voltage > maxVoltage) maxVoltage = voltage;
        if(voltage < minVoltage) minVoltage = voltage;
        float midpoint = (maxVoltage + minVoltage) / 2;
        if(now - lastTime < maxInterval) {
            Log.d("氧传感器跳变", String.format("时间间隔 %d", now - lastTime));
            totalTime += now - lastTime;
            //方向改变
            if (voltage > midpoint && direction == 1) {
                Log.d("氧传感器跳变", String.format("方向改变 向上 %.2f %.2f", midpoint, voltage));
                direction = 0;
                switchCount++;
            } else if (voltage < midpoint && direction == 0) {
                Log.d("氧传感器跳变", String.format("方向改变 向下 %.2f %.2f", midpoint, voltage));
                direction = 1;
                switchCount++;
            } else {
                Log.d("氧传感器跳变", String.format("方向改变 %d %.2f %.2f", direction, midpoint, voltage));
            }
        } else {
            // After a gap of 2000 ms or more, no time or switch is counted. Only the side of the
            // midpoint is re-synchronised.
            Log.d("氧传感器跳变", String.format("时间间隔太长%d", now - lastTime));
            if(voltage > midpoint) direction = 0;
            else if(voltage < midpoint) direction = 1;
        }
        lastTime = now;
    }
}
