/*
 * Sends raw request 21 B0 with cycles 0; its reply is matched as 61 B0.
 */
package com.pelrano.android.dtc.command.japanese;

import com.pelrano.android.dtc.command.ObdRawCommand;

public class JapaneseEcuProgramCount extends ObdRawCommand {

	public JapaneseEcuProgramCount() {
		super("21 B0", 0);
	}
}
