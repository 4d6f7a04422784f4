/*
 * Checks FaultCounterCommand's count of codes and that a reply on its own, with no sent text,
 * finds the parameter whose request it answers. Each reply carries its own identifier bytes after
 * the positive-response byte.
 */
package com.pelrano.android.obd.command2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.pelrano.android.dtc2.ObdParameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandRepliesTest {

	@Test
	public void busHeaderBeforeTheMarkerIsNotCounted() {
		FaultCounterCommand counter = new FaultCounterCommand();
		// The four header bytes 18 DA F1 10 and the length byte 06 come before the 59 01 marker
		// and are skipped. The count is taken from the last two bytes, 00 03, which give 3.
		counter.run("18 DA F1 10 06 59 01 FF 00 00 03".getBytes());
		assertEquals(3, counter.sum);
	}

	/** Each reply alone finds the parameter that sent its request. */
	@Test
	public void replyIsFoundByItsOwnIdentifier() {
		// The identifier may be written without a space, as in 1103, and must still match the
		// parameter that sent it.
		assertSame(ObdParameter.机油温度2, ObdParameter.findByInput(null, "62 1103 5A"));
		assertSame(ObdParameter.机油温度3, ObdParameter.findByInput(null, "62 B034 5A"));
		assertSame(ObdParameter.目标怠速2, ObdParameter.findByInput(null, "62 016E 03 20"));
		// The same lookup covers K-line replies starting with 53 and mode 21 replies starting with
		// 61.
		assertSame(ObdParameter.Kline_读取故障码个数和故障码2, ObdParameter.findByInput(null, "53 FF 00 01 01 33"));
		assertSame(ObdParameter.荣威累计里程, ObdParameter.findByInput(null, "62 E1 01 01 86 A0"));
		assertSame(ObdParameter.不知道车型里程, ObdParameter.findByInput(null, "61 98 00 C8"));
		assertSame(ObdParameter.ZF变速箱里程, ObdParameter.findByInput(null, "61 D2 00 00 03 E8"));
	}
}
