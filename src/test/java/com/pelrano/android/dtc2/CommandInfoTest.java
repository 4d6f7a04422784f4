/*
 * Checks that CommandInfo.findByCode finds codes in both the catalogue with fixed names and
 * DtcCode's descriptions, and returns null for a code in neither.
 */
package com.pelrano.android.dtc2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CommandInfoTest {

	@Test
	public void findsCodesInBothCataloguesAndNothingElse() {
		// A leading space and a trailing "\r" around the code still match.
		assertEquals("燃油计量系统故障", CommandInfo.findByCode(" P1093\r").getName());
		assertEquals(DtcCode.cB0001.getDescription(), CommandInfo.findByCode("B0001").getName());
		assertNull(CommandInfo.findByCode("P9999"));
	}
}
