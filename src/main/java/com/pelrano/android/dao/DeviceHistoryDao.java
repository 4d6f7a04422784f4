/*
 * Static helpers over DeviceHistory rows: saveConnection inserts a new row on each call, and
 * findLast returns the most recent row through LitePal.
 */
package com.pelrano.android.dao;

import com.pelrano.android.bean.DeviceHistory;

import java.util.Date;

import org.litepal.crud.DataSupport;

public class DeviceHistoryDao {
    public static DeviceHistory findLast() {
        return DataSupport.findLast(DeviceHistory.class);
    }

    /**
     * A null or empty address is skipped without saving, while a null date is stored as given.
     * Saving the same address again adds another row rather than updating the existing one.
     */
    public static void saveConnection(String macAddress, Date date) {
        if (macAddress == null || macAddress.length() == 0)
            return;
        DeviceHistory history = new DeviceHistory();
        history.setLastConnectTime(date);
        history.setMacAddress(macAddress);
        history.save();
    }
}
