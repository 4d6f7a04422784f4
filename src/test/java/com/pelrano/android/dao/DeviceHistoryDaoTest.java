/*
 * Checks that DeviceHistoryDao.findLast returns the latest saved connection that has an address. A
 * later save with an empty address does not replace it.
 */
package com.pelrano.android.dao;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DeviceHistoryDaoTest {
    @Before
    public void setUp() {
        LitePalApplication.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void lastConnectionIsFound() {
        DeviceHistoryDao.saveConnection("00:11:22:33:44:55", new Date(1000L));
        DeviceHistoryDao.saveConnection("66:77:88:99:AA:BB", new Date(2000L));
        // This row is the newest, yet findLast skips it because its address is empty.
        DeviceHistoryDao.saveConnection("", new Date(3000L));
        assertEquals("66:77:88:99:AA:BB", DeviceHistoryDao.findLast().getMacAddress());
        // The time also comes from the 2000 ms row, so both fields come from the same record.
        assertEquals(new Date(2000L), DeviceHistoryDao.findLast().getLastConnectTime());
    }
}
