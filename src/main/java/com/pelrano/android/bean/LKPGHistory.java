/*
 * Holds five float figures, an int CXSJ and a day string as a LitePal record. Its getters and
 * setters copy values in and out unchanged.
 */
package com.pelrano.android.bean;

import org.litepal.crud.DataSupport;

public class LKPGHistory extends DataSupport {
    private float JiaSDPJZ, JianSDPJZ;
    private float ZDJiaSD, ZDJjianSD, PJCS;
    /**
     * An int here, whereas JSXGHistory stores a field of the same name as a long, so moving values
     * between the two can overflow for large numbers.
     */
    private int CXSJ;
    /**
     * Has no initialiser, so it stays null until setDay runs; in JSXGHistory the same field starts
     * as an empty string.
     */
    private String day;

    public float getJiaSDPJZ() {
        return JiaSDPJZ;
    }

    public float getJianSDPJZ() {
        return JianSDPJZ;
    }

    public float getPJCS() {
        return PJCS;
    }

    public float getZDJiaSD() {
        return ZDJiaSD;
    }

    public float getZDJjianSD() {
        return ZDJjianSD;
    }

    public int getCXSJ() {
        return CXSJ;
    }

    public String getDay() {
        return day;
    }

    public void setJiaSDPJZ(float jiaSDPJZ) {
        JiaSDPJZ = jiaSDPJZ;
    }

    public void setJianSDPJZ(float jianSDPJZ) {
        JianSDPJZ = jianSDPJZ;
    }

    public void setPJCS(float pJCS) {
        PJCS = pJCS;
    }

    public void setZDJiaSD(float zDJiaSD) {
        ZDJiaSD = zDJiaSD;
    }

    public void setZDJjianSD(float zDJjianSD) {
        ZDJjianSD = zDJjianSD;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setCXSJ(int cXSJ) {
        CXSJ = cXSJ;
    }
}
