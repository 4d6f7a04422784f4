/*
 * Sends raw request 1A 9C with cycles 3; its reply is matched as 5A 9C.
 */
package com.pelrano.android.a.a.initcmd;

import com.pelrano.android.dtc.command.ObdRawCommand;

public class Command1A9C extends ObdRawCommand {

    public Command1A9C() {
        super("1A 9C", 3);
    }
}
