/*
 * Sends raw request 1A 9D with cycles 3; its reply is matched as 5A 9D.
 */
package com.pelrano.android.a.a.initcmd;

import com.pelrano.android.dtc.command.ObdRawCommand;

public class Command1A9D extends ObdRawCommand {

    public Command1A9D() {
        super("1A 9D", 3);
    }
}
