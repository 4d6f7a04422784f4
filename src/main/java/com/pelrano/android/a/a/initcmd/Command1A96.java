/*
 * Sends raw request 1A 96 with cycles 3; its reply is matched as 5A 96.
 */
package com.pelrano.android.a.a.initcmd;

import com.pelrano.android.dtc.command.ObdRawCommand;

public class Command1A96 extends ObdRawCommand {

    public Command1A96() {
        super("1A 96", 3);
    }
}
