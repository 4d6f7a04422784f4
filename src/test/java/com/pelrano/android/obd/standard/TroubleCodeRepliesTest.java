/*
 * Checks how the stored, pending and permanent code commands read a reply. A header byte found
 * later in the reply adds its own count, and a code whose second byte equals the header byte is
 * listed only once.
 */
package com.pelrano.android.obd.standard;

import static org.junit.Assert.assertEquals;

import com.pelrano.android.dtc.command.ObdCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TroubleCodeRepliesTest {

	private static String codes(ObdCommand command, String reply) {
		command.run(reply.getBytes());
		return command.getFormattedValue();
	}

	@Test
	public void headerAtALaterSlotAddsItsOwnCount() {
		// The first count 02 and the later header's count 01 make 3 codes: 0100, then 0220 and
		// 0420 after the second header.
		assertEquals("P0100\nP0220\nP0420\n", codes(new StoredDtc(), "43 02 01 00 43 01 02 20 04 20"));
		assertEquals("P0100\nP0220\nP0420\n", codes(new PendingDtc(), "47 02 01 00 47 01 02 20 04 20"));
		assertEquals("P0100\nP0220\nP0420\n", codes(new PermanentDtc(), "4A 02 01 00 4A 01 02 20 04 20"));
	}

	@Test
	public void codeHoldingTheHeaderDigitsIsReadOnce() {
		// The only code, 0143, ends in the header byte 43 and is listed once, not also read as a
		// new header.
		assertEquals("P0143\n", codes(new StoredDtc(), "43 01 01 43"));
		assertEquals("P0147\n", codes(new PendingDtc(), "47 01 01 47"));
		assertEquals("P014A\n", codes(new PermanentDtc(), "4A 01 01 4A"));
	}
}
