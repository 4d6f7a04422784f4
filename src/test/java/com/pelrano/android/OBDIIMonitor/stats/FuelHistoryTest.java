/*
 * Checks FuelHistory's day row. Each saveToday adds the set distance, fuel and run time to today's
 * row and makes the row pending for upload again. A day with no distance gets an average of 0.
 */
package com.pelrano.android.OBDIIMonitor.stats;

import static org.junit.Assert.assertEquals;

import com.pelrano.android.bean.JSXGHistory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FuelHistoryTest {
    @Before
    public void setUp() {
        LitePalApplication.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void todayRowAddsUpAndReturnsToUploadAfterEachSave() {
        FuelHistory.setDistance(2000);
        FuelHistory.setFuelUsed(0.2f);
        FuelHistory.setTotalRunTime(60000);
        // The first save creates today's row from 2000, 0.2 and 60000.
        FuelHistory.saveToday();

        // The upload marks the loaded row as sent.
        JSXGHistory sent = FuelHistory.getUnuploadedHistory(10).get(0);
        sent.setHasUpload(1);
        sent.save();
        // Saving a row loaded from getUnuploadedHistory with hasUpload 1 removes it from the
        // pending list.
        assertEquals(0, FuelHistory.getUnuploadedHistory(10).size());

        // The setters are not called again, so the same amounts are added once more. The result is
        // 2000 + 2000 = 4000 and 60000 + 60000 = 120000 in one row, not a second row.
        FuelHistory.saveToday();
        List<JSXGHistory> recent = FuelHistory.getRecentHistory(10);
        assertEquals(1, recent.size());
        assertEquals(4000, recent.get(0).getDistance(), 0.001);
        assertEquals(120000, recent.get(0).getCXSJ());
        // Fuel and distance both doubled, so the average stays 10.
        assertEquals(10, recent.get(0).getAvgYouHao(), 0.001);
        // The save puts the day row back in the pending list after it was marked as sent.
        assertEquals(1, FuelHistory.getUnuploadedHistory(10).size());
    }

    @Test
    public void dayWithoutDistanceHasNoAverage() {
        FuelHistory.setDistance(0);
        FuelHistory.setFuelUsed(0.1f);
        FuelHistory.saveToday();
        // With zero distance the average is 0 rather than a division by zero.
        assertEquals(0, FuelHistory.getRecentHistory(1).get(0).getAvgYouHao(), 0.001);
    }
}
