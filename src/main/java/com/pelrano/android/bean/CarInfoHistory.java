/*
 * Holds one snapshot of vehicle readings as a LitePal record: a creation time, several float
 * gauges, an int distance counter, VIN text, trouble-code text and a longitude/latitude pair.
 * Extending DataSupport lets callers persist and query instances through LitePal, which maps these
 * private fields to table columns. Every accessor reads or writes exactly one field, with no
 * checks and no conversions.
 */
package com.pelrano.android.bean;

import java.util.Date;

import org.litepal.crud.DataSupport;

/**
 * Only the implicit no-argument constructor exists, so a fresh instance has every numeric field at
 * zero and CreateTime, Vin and Trouble_Codes at null until their setters run.
 */
public class CarInfoHistory extends DataSupport {
    private Date CreateTime;
    private float Engine_Deplacement;
    /**
     * Held as an int, so any fractional distance is lost before it reaches this field.
     */
    private int Distance_Traveled_Since_Codes_Cleared;
    private String Vin;
    private float Accelerator_Pedal_Postion;
    private float Relative_Throttle_Position;
    /**
     * All trouble codes are held as one String, so several codes must share this single value in
     * whatever layout the caller writes.
     */
    private String Trouble_Codes;
    private float Fuel_Level;
    private float Control_Module_Voltage;
    /**
     * Both coordinates share one declaration and default to 0.0, which cannot be told apart from a
     * real zero coordinate.
     */
    private double Longitude, Latitude;

    public float getAccelerator_Pedal_Postion() {
        return Accelerator_Pedal_Postion;
    }

    public float getControl_Module_Voltage() {
        return Control_Module_Voltage;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public int getDistance_Traveled_Since_Codes_Cleared() {
        return Distance_Traveled_Since_Codes_Cleared;
    }

    public float getEngine_Deplacement() {
        return Engine_Deplacement;
    }

    public float getFuel_Level() {
        return Fuel_Level;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public float getRelative_Throttle_Position() {
        return Relative_Throttle_Position;
    }

    public String getTrouble_Codes() {
        return Trouble_Codes;
    }

    public String getVin() {
        return Vin;
    }

    public void setAccelerator_Pedal_Postion(float accelerator_Pedal_Postion) {
        Accelerator_Pedal_Postion = accelerator_Pedal_Postion;
    }

    public void setControl_Module_Voltage(float control_Module_Voltage) {
        Control_Module_Voltage = control_Module_Voltage;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    public void setDistance_Traveled_Since_Codes_Cleared(
            int distance_Traveled_Since_Codes_Cleared) {
        Distance_Traveled_Since_Codes_Cleared = distance_Traveled_Since_Codes_Cleared;
    }

    public void setEngine_Deplacement(float engine_Deplacement) {
        Engine_Deplacement = engine_Deplacement;
    }

    public void setFuel_Level(float fuel_Level) {
        Fuel_Level = fuel_Level;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setRelative_Throttle_Position(float relative_Throttle_Position) {
        Relative_Throttle_Position = relative_Throttle_Position;
    }

    public void setTrouble_Codes(String trouble_Codes) {
        Trouble_Codes = trouble_Codes;
    }

    public void setVin(String vin) {
        Vin = vin;
    }
}
