/*
 * Sends "22 B0 43" unparsed; its reply is matched as "62 B0 43".
 */
package com.pelrano.android.a.a.mode22;

public class PidB043 extends Mode22Command {

    public PidB043() {
        super("B0 43");
    }
}
