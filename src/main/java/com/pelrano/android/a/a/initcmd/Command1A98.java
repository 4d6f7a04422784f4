/*
 * Sends raw request 1A 98 with cycles 3; its reply is matched as 5A 98.
 */
package com.pelrano.android.a.a.initcmd;

import com.pelrano.android.dtc.command.ObdRawCommand;

public class Command1A98 extends ObdRawCommand {

    public Command1A98() {
        super("1A 98", 3);
    }
}
