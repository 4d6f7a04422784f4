/*
 * Sends raw request 1A 9F with cycles 3; its reply is matched as 5A 9F.
 */
package com.pelrano.android.a.a.initcmd;

import com.pelrano.android.dtc.command.ObdRawCommand;

public class Command1A9F extends ObdRawCommand {

    public Command1A9F() {
        super("1A 9F", 3);
    }
}
