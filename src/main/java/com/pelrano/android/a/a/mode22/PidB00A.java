/*
 * Sends "22 B0 0A" unparsed; its reply is matched as "62 B0 0A".
 */
package com.pelrano.android.a.a.mode22;

public class PidB00A extends Mode22Command {

    public PidB00A() {
        super("B0 0A");
    }
}
