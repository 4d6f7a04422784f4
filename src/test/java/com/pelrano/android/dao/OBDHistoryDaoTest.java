/*
 * Saves a write row and a read row for one seq through OBDHistoryDao. It checks that both are
 * pending, that the fields read back unchanged, and that deleting a row removes it from the
 * pending count and list.
 */
package com.pelrano.android.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.pelrano.android.bean.OBDHistory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class OBDHistoryDaoTest {
    @Before
    public void setUp() {
        LitePalApplication.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedRowsArePendingUntilDeleted() {
        Date start = new Date(1000L);
        // The write row carries raw bytes. The read row below passes null bytes.
        OBDHistoryDao.save(OBDHistory.MESSAGE_WRITE, "010C", "010C", new Date(2000L), new byte[] { 1, 2 }, "s1", "VIN1", start);
        OBDHistoryDao.save(OBDHistory.MESSAGE_READ, "010C", "41 0C 1A F8", new Date(3000L), null, "s1", "VIN1", start);
        assertEquals(2, OBDHistoryDao.countNotUploaded());
        assertEquals(2, OBDHistoryDao.findNotUploaded(10).size());

        OBDHistory last = OBDHistoryDao.findLast();
        assertEquals("41 0C 1A F8", last.getMsg());
        // Relies on the two rows getting consecutive ids, so last minus 1 is the write row.
        OBDHistory first = OBDHistoryDao.findById(last.getId() - 1);
        assertArrayEquals(new byte[] { 1, 2 }, first.getBytes());
        assertEquals(new Date(2000L), first.getCreateTime());
        // The seq start time is kept apart from each row's own create time.
        assertEquals(start, first.getSeqStTime());

        // The upload marks each sent row and deletes it.
        first.setHasUpload(1);
        // Deleting the row, not the flag set before it, is what takes it out of the pending list.
        first.delete();
        assertEquals(1, OBDHistoryDao.countNotUploaded());
        // The row left pending is the read row.
        assertEquals(last.getId(), OBDHistoryDao.findNotUploaded(10).get(0).getId());
    }
}
