/*
 * Sends raw request 1A 9A with cycles 3; its reply is matched as 5A 9A.
 */
package com.pelrano.android.a.a.initcmd;

import com.pelrano.android.dtc.command.ObdRawCommand;

public class Command1A9A extends ObdRawCommand {

    public Command1A9A() {
        super("1A 9A", 3);
    }
}
