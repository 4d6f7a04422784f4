/*
 * Sends raw request 1A 93 with cycles 3; its reply is matched as 5A 93.
 */
package com.pelrano.android.a.a.initcmd;

import com.pelrano.android.dtc.command.ObdRawCommand;

public class Command1A93 extends ObdRawCommand {

    public Command1A93() {
        super("1A 93", 3);
    }
}
