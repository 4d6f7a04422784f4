/*
 * Sends raw request 21 B2 with cycles 0; its reply is matched as 61 B2.
 */
package com.pelrano.android.dtc.command.japanese;

import com.pelrano.android.dtc.command.ObdRawCommand;

public class JapaneseEndOdo extends ObdRawCommand {

	public JapaneseEndOdo() {
		super("21 B2", 0);
	}
}
