/*
 * Holds a set of float figures, a long CXSJ, a Distance, a day string and a HasUpload flag as a
 * LitePal record. Apart from the plain accessors, calc_avgspeed derives a rate from Distance and
 * CXSJ.
 */
package com.pelrano.android.bean;

import org.litepal.crud.DataSupport;

public class JSXGHistory extends DataSupport {
    /**
     * These and CXSJ all default to 0, so calc_avgspeed returns 0 on a fresh instance.
     */
    private float PJTBSD = 0, ZDTBSD = 0, PJZS = 0, ZDZS = 0, RJXSYLJXSDSJBL = 0, LJSXDCBCD = 0;
    private long CXSJ = 0;

    public float getAvgYouHao() {
        return AvgYouHao;
    }

    public long getCXSJ() {
        return CXSJ;
    }

    public String getDay() {
        return day;
    }

    public float getDistance() {
        return Distance;
    }

    public int getHasUpload() {
        return HasUpload;
    }

    public float getLJSXDCBCD() {
        return LJSXDCBCD;
    }

    public float getPJTBSD() {
        return PJTBSD;
    }

    public float getPJZS() {
        return PJZS;
    }

    public float getRJXSYLJXSDSJBL() {
        return RJXSYLJXSDSJBL;
    }

    public float getZDTBSD() {
        return ZDTBSD;
    }

    public float getZDZS() {
        return ZDZS;
    }

    public float getZongYouHao() {
        return ZongYouHao;
    }

    public void setAvgYouHao(float avgYouHao) {
        AvgYouHao = avgYouHao;
    }

    public void setCXSJ(long CXSJ) {
        this.CXSJ = CXSJ;
    }

    public void setDay(String day) {
        this.day = day;
    }

    private float AvgYouHao;

    /**
     * Returns 0 when CXSJ is 0, which avoids a division by zero. Otherwise it scales Distance by
     * 3600 and divides by CXSJ. Trace: Distance 5000 and CXSJ 600000 give
     * 5000/1000*3600*1000/600000 = 30.
     */
    public float calc_avgspeed() {
        if (CXSJ == 0) {
            return 0;
        }
        // Evaluated left to right in float arithmetic; CXSJ is widened from long to float for the
        // final division.
        return (float) (Distance / 1000 * 3600 * 1000 / CXSJ);
    }


    public void setDistance(float distance) {
        Distance = distance;
    }

    public void setHasUpload(int hasUpload) {
        HasUpload = hasUpload;
    }

    /**
     * These two have no initialiser, but as float fields they still default to 0.
     */
    private float ZongYouHao, Distance;
    private String day = "";
    /**
     * Defaults to 0, the same value that OBDHistoryDao queries for on OBDHistory.
     */
    private int HasUpload = 0;


    public void setLJSXDCBCD(float LJSXDCBCD) {
        this.LJSXDCBCD = LJSXDCBCD;
    }

    public void setPJTBSD(float pJTBSD) {
        PJTBSD = pJTBSD;
    }

    public void setPJZS(float pJZS) {
        PJZS = pJZS;
    }

    public void setRJXSYLJXSDSJBL(float rJXSYLJXSDSJBL) {
        RJXSYLJXSDSJBL = rJXSYLJXSDSJBL;
    }

    public void setZDTBSD(float zDTBSD) {
        ZDTBSD = zDTBSD;
    }

    public void setZDZS(float zDZS) {
        ZDZS = zDZS;
    }

    public void setZongYouHao(float zongYouHao) {
        ZongYouHao = zongYouHao;
    }

}
