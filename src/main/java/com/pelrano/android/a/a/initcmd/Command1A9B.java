/*
 * Sends raw request 1A 9B with cycles 3; its reply is matched as 5A 9B.
 */
package com.pelrano.android.a.a.initcmd;

import com.pelrano.android.dtc.command.ObdRawCommand;

public class Command1A9B extends ObdRawCommand {

    public Command1A9B() {
        super("1A 9B", 3);
    }
}
