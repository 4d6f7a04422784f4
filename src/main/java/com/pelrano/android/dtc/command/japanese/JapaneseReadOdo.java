/*
 * Sends raw request 21 B3 with cycles 0; its reply is matched as 61 B3.
 */
package com.pelrano.android.dtc.command.japanese;

import com.pelrano.android.dtc.command.ObdRawCommand;

public class JapaneseReadOdo extends ObdRawCommand {

	public JapaneseReadOdo() {
		super("21 B3", 0);
	}
}
