/*
 * Defines a raw adapter command by handing ObdRawCommand its request text and 0.
 */
package com.pelrano.android.dtc.command.japanese;

import com.pelrano.android.dtc.command.ObdRawCommand;

public class JapaneseStartOdo extends ObdRawCommand {

	public JapaneseStartOdo() {
		super("21 B1", 0);
	}
}
