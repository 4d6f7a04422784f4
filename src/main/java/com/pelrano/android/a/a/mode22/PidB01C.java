/*
 * Sends "22 B0 1C" unparsed; its reply is matched as "62 B0 1C".
 */
package com.pelrano.android.a.a.mode22;

public class PidB01C extends Mode22Command {

    public PidB01C() {
        super("B0 1C");
    }
}
