/*
 * Returns a device identifier that is worked out once and then cached in the object.
 */
package com.pelrano.android.OBDIIMonitor.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrano.android.bean.SystemInfo;
import com.pelrano.android.util.DeviceIdGenerator;

import java.util.UUID;

import org.litepal.crud.DataSupport;

public class DeviceIdProvider {
    public SharedPreferences prefs = null;
    private Context context = null;
    private String deviceId = "";

    public DeviceIdProvider(Context context) {
        this.context = context;
    }

    /**
     * The last stored SystemInfo row wins; without one, DeviceIdGenerator supplies the id. Only
     * when the result is still null is a random UUID made and saved as a new row, so later
     * instances read it back.
     */
    public String getDeviceId() {
        if ((deviceId == null) || ("".equals(deviceId))) {
            SystemInfo systemInfo = DataSupport.findLast(SystemInfo.class);
            if (systemInfo == null) {
                deviceId = new DeviceIdGenerator().generate(context);
            } else {
                deviceId = systemInfo.getDeviceId();
            }
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                SystemInfo info = new SystemInfo();
                info.setDeviceId(deviceId);
                info.save();
            }
        }
        return deviceId;
    }
}
