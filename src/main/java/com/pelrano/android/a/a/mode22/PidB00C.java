/*
 * Sends "22 B0 0C" unparsed; its reply is matched as "62 B0 0C".
 */
package com.pelrano.android.a.a.mode22;

public class PidB00C extends Mode22Command {

    public PidB00C() {
        super("B0 0C");
    }
}
