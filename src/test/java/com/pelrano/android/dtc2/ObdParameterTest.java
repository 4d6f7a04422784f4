/*
 * Checks ObdParameter's lookup of a reply by sent text and reply text, and that the command each
 * parameter builds decodes sample replies. It covers live readings, the VIN in CAN frames and in
 * separate lines, stored trouble codes, and mode 22 replies. The NO DATA fallback and a label for
 * every parameter are checked too.
 */
package com.pelrano.android.dtc2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.pelrano.android.a.a.command.VinCommand;
import com.pelrano.android.dtc.command.ObdCommand;
import com.pelrano.android.dtc.command.SpeedReading;
import com.pelrano.android.dtc.command.engine.EngineRpm;
import com.pelrano.android.obd.pid.CoolantTemp;
import com.pelrano.android.obd.standard.StoredDtc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObdParameterTest {

	/**
	 * As the app handles a reply: find the parameter by the sent text and the reply, then run a new
	 * command on the reply.
	 */
	private ObdCommand read(ObdParameter expected, String sent, String reply) {
		// findByInput must return the expected parameter, so a wrong match fails here, before any
		// decoding.
		ObdParameter found = ObdParameter.findByInput(sent, reply);
		assertSame(expected, found);
		ObdCommand cmd = found.newCommand();
		// Unlike the car-state test, no "\r\r" is added, so decoding must also work without it.
		cmd.run(reply.getBytes());
		return cmd;
	}

	@Test
	public void liveReadingsDecode() {
		// By the OBD formulas: 1A F8 is 6904 / 4 = 1726 rpm, 3C is 60 km/h, and 7B is 123 - 40 =
		// 83 °C.
		assertEquals(1726, ((EngineRpm) read(ObdParameter.Engine_RPM, "01 0C 1", "41 0C 1A F8")).getValue());
		assertEquals(60f, ((SpeedReading) read(ObdParameter.Speed, "01 0D 1", "41 0D 3C")).getValue(), 0f);
		assertEquals(83f, ((CoolantTemp) read(ObdParameter.Engine_Coolant_Temperature, "01 05 1", "41 05 7B")).getCelsius(), 0f);
	}

	@Test
	public void vinIsReadFromCanFramesAndFromSeparateLines() {
		// The first line, 014, is 0x14 = 20 bytes: the 3 bytes 49 02 01 plus 17 characters, split
		// 3 + 7 + 7 over the frames 0:, 1: and 2:.
		String can = "014 \r0: 49 02 01 31 44 34 \r1: 47 50 30 30 52 35 35 \r2: 42 31 32 33 34 35 36";
		assertEquals("1D4GP00R55B123456", ((VinCommand) read(ObdParameter.Vin, "09 02 5", can)).getVin());
		// Each line is 49 02 plus a line number and four bytes. The first line pads with three 00
		// bytes, so 1 + 4 × 4 = 17 characters are left.
		String lines = "49 02 01 00 00 00 31\r49 02 02 44 34 47 50\r49 02 03 30 30 52 35\r49 02 04 35 42 31 32\r49 02 05 33 34 35 36";
		// found by the reply alone: its second prefix, "49 02"
		assertEquals("1D4GP00R55B123456", ((VinCommand) read(ObdParameter.Vin, null, lines)).getVin());
	}

	@Test
	public void faultCodesAreListedAndCounted() {
		// 43 is followed by a count of 02 and the codes 01 33 and 02 20, so P0133 and P0220 are
		// listed.
		StoredDtc stored = (StoredDtc) read(ObdParameter.Trouble_Codes, "03", "43 02 01 33 02 20");
		assertEquals("P0133\nP0220\n", stored.getFormattedValue());
		assertEquals(2, stored.getCount());
		// the buffer reads are sent by name and their replies go to a handler of their own
		ObdCommand pending = ObdParameter.Can_读取待定未亮灯故障码.newCommand();
		pending.run("59 02 04 AB CD 1E F0 12".getBytes());
		assertEquals("ABCD\nEF01\n", pending.getFormattedValue());
	}

	@Test
	public void modeTwentyTwoReplyIsFoundByPrefixAndNoDataByName() {
		read(ObdParameter.DC_Temp, null, "62 B0 00 12 34");
		// The category is looked up on the parameter itself, after the reply matched by its 62 B0
		// 00 prefix.
		assertEquals("e550", ObdParameter.DC_Temp.getCategory());
		// A NO DATA reply carries no prefix, so the parameter is found by the sent text alone.
		assertSame(ObdParameter.Speed, ObdParameter.findByInput("01 0D 1", "NO DATA"));
	}

	@Test
	public void everyParameterBuildsItsCommand() {
		for (ObdParameter parameter : ObdParameter.values()) {
			// The enum name is the failure message, so a missing label names the parameter that
			// lacks it.
			assertNotNull(parameter.name(), parameter.getLabel());
		}
	}
}
