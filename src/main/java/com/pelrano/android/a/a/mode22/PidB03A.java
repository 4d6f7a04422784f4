/*
 * Sends "22 B0 3A" unparsed; its reply is matched as "62 B0 3A".
 */
package com.pelrano.android.a.a.mode22;

public class PidB03A extends Mode22Command {

    public PidB03A() {
        super("B0 3A");
    }
}
