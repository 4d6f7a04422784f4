/*
 * Runs each date command on a reply and reads the date it stored, by reflection on its private
 * field "date". The tests check that a month byte of 01 or 12 becomes January or December.
 */
package com.pelrano.android.a.a.command;

import static org.junit.Assert.assertEquals;

import com.pelrano.android.dtc.command.ObdCommand;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DateCommandTest {

	/** Runs the command on the reply and returns the date it stored (the class has no getter). */
	private static Date read(ObdCommand command, String reply) throws Exception {
		command.run(reply.getBytes());
		// getDeclaredField looks only on the command's own class, so a date field declared in a
		// superclass would not be found.
		Field date = command.getClass().getDeclaredField("date");
		date.setAccessible(true);
		return (Date) date.get(command);
	}

	@Test
	public void datesKeepTheirMonth() throws Exception {
		// Calendar months count from 0, so a reply month of 01 must map to Calendar.JANUARY, not
		// February.
		Date january = new GregorianCalendar(2023, Calendar.JANUARY, 15).getTime();
		// After the three header bytes 62 F1 9D, the bytes 20 23 01 15 spell the year 2023, month
		// 01 and day 15 in their hex digits. ProgramDateCommand's header is only the two bytes 5A
		// 99.
		assertEquals(january, read(new InstallDateCommand(), "62 F1 9D 20 23 01 15"));
		assertEquals(january, read(new ProductionDateCommand(), "62 F0 AA 20 23 01 15"));
		assertEquals(january, read(new ProgramDateCommand(), "5A 99 20 23 01 15"));
		Date december = new GregorianCalendar(2023, Calendar.DECEMBER, 31).getTime();
		// The year has only two digits here: 23 stands for 2023.
		assertEquals(december, read(new ManufactureDateCommand(), "62 F1 8B 23 12 31"));
	}
}
