/*
 * Sends raw request 1A 81 with cycles 6; its reply is matched as 5A 81.
 */
package com.pelrano.android.dtc.command.initcmd;

import com.pelrano.android.dtc.command.ObdRawCommand;

public class InitCommand1A81 extends ObdRawCommand {

	public InitCommand1A81() {
		super("1A 81", 6);
	}
}
