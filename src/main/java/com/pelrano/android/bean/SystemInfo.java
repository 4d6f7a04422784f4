/*
 * A LitePal model extending DataSupport that stores a device id string under an int id, so
 * instances can be persisted through LitePal.
 */
package com.pelrano.android.bean;

import org.litepal.crud.DataSupport;

public class SystemInfo  extends DataSupport {
    private int id;
    private String DeviceId;
    public String getDeviceId() {
        return DeviceId;
    }
    public int getId() {
        return id;
    }
    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }
    public void setId(int id) {
        this.id = id;
    }
}
