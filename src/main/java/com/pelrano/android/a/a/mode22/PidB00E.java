/*
 * Sends "22 B0 0E" unparsed; its reply is matched as "62 B0 0E".
 */
package com.pelrano.android.a.a.mode22;

public class PidB00E extends Mode22Command {

    public PidB00E() {
        super("B0 0E");
    }
}
