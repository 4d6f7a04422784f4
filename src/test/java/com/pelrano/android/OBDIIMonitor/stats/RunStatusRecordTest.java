/*
 * Checks that RunStatusRecord keeps one record per seq. open() on the same seq returns the stored
 * values, loadLatest() returns the newest record, and getRecentSeqs lists the seqs newest first.
 */
package com.pelrano.android.OBDIIMonitor.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RunStatusRecordTest {
    @Before
    public void setUp() {
        LitePalApplication.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void recordsAreKeptPerSeq() {
        // An empty table gives null, not an empty record.
        assertNull(RunStatusRecord.loadLatest());
        // Setting a value on an opened record is enough to store it, as the later open of seq1
        // shows.
        RunStatusRecord.open("seq1").setMisfire6(3);
        RunStatusRecord.open("seq2").setFaultAnalysis("正常");

        RunStatusRecord reopened = RunStatusRecord.open("seq1");
        // setMisfire6 is read back through get失火6缸.
        assertEquals(3, reopened.getStatus().get失火6缸(), 0);
        assertEquals("正常", RunStatusRecord.loadLatest().getStatus().get故障分析());
        // seq2 was opened last, so it comes first.
        assertEquals(Arrays.asList("seq2", "seq1"), RunStatusRecord.getRecentSeqs(5));
    }
}
