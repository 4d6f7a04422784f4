/*
 * Holds an OBD code string together with an int count of times; the no-argument constructor and
 * the setters let both fields be filled after construction.
 */
package com.pelrano.android.bean;

public class OBDJob{
    private String OBDCode;
    private int times;

    public OBDJob() {
    }

    public OBDJob(String obdCode, int times) {
        OBDCode = obdCode;
        this.times = times;
    }

    public String getOBDCode() {
        return OBDCode;
    }

    public int getTimes() {
        return times;
    }

    public void setOBDCode(String OBDCode) {
        this.OBDCode = OBDCode;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
