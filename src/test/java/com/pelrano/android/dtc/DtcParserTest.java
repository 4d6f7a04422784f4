/*
 * Checks DtcParser.decodeDtc on four hex digits. The top two bits pick P, C, B or U and the next
 * two give the first digit: 0x0 gives P0 (P010C) and 0xD, binary 11 01, gives U1 (U1123). An input
 * starting with 43, the mode 03 reply byte, gives an empty string.
 */
package com.pelrano.android.dtc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DtcParserTest {

	@Test
	public void decodesTheLetterAndFirstDigitFromTheTopBits() {
		assertEquals("P010C", DtcParser.decodeDtc("010C"));
		assertEquals("U1123", DtcParser.decodeDtc("D123"));
		assertEquals("", DtcParser.decodeDtc("4302"));
	}
}
