/*
 * Sends raw request 1A 94 with cycles 3; its reply is matched as 5A 94.
 */
package com.pelrano.android.a.a.initcmd;

import com.pelrano.android.dtc.command.ObdRawCommand;

public class Command1A94 extends ObdRawCommand {

    public Command1A94() {
        super("1A 94", 3);
    }
}
