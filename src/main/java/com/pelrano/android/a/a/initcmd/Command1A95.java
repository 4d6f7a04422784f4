/*
 * Sends raw request 1A 95 with cycles 3; its reply is matched as 5A 95.
 */
package com.pelrano.android.a.a.initcmd;

import com.pelrano.android.dtc.command.ObdRawCommand;

public class Command1A95 extends ObdRawCommand {

    public Command1A95() {
        super("1A 95", 3);
    }
}
