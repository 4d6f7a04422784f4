/*
 * Stores a MAC address string with the time it was last connected, as a LitePal record.
 * DeviceHistoryDao adds one of these per saved connection and reads back the newest one.
 */
package com.pelrano.android.bean;

import java.util.Date;

import org.litepal.crud.DataSupport;

public class DeviceHistory extends DataSupport {
    private int id;
    private Date LastConnectTime;
    private String MacAddress;

    public int getId() {
        return id;
    }


    public Date getLastConnectTime() {
        return LastConnectTime;
    }

    public String getMacAddress() {
        return MacAddress;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setLastConnectTime(Date lastConnectTime) {
        LastConnectTime = lastConnectTime;
    }

    public void setMacAddress(String macAddress) {
        MacAddress = macAddress;
    }
}
