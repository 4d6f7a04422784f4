/*
 * Sends raw request 1A 91 with cycles 3; its reply is matched as 5A 91.
 */
package com.pelrano.android.a.a.initcmd;

import com.pelrano.android.dtc.command.ObdRawCommand;

public class Command1A91 extends ObdRawCommand {

    public Command1A91() {
        super("1A 91", 3);
    }
}
