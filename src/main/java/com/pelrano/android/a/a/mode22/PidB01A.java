/*
 * Sends "22 B0 1A" unparsed; its reply is matched as "62 B0 1A".
 */
package com.pelrano.android.a.a.mode22;

public class PidB01A extends Mode22Command {

    public PidB01A() {
        super("B0 1A");
    }
}
