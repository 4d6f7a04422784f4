/*
 * Checks that two separate DeviceIdProvider instances on the same application return the same
 * non-null id.
 */
package com.pelrano.android.OBDIIMonitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdProviderTest {
    @Before
    public void setUp() {
        LitePalApplication.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void sameIdEachTime() {
        String id = new DeviceIdProvider(RuntimeEnvironment.getApplication()).getDeviceId();
        assertNotNull(id);
        // A second, new instance must give the same id, so the id does not depend on per-instance
        // state.
        assertEquals(id, new DeviceIdProvider(RuntimeEnvironment.getApplication()).getDeviceId());
    }
}
