/*
 * Sends "22 B0 0F" unparsed; its reply is matched as "62 B0 0F".
 */
package com.pelrano.android.a.a.mode22;

public class PidB00F extends Mode22Command {

    public PidB00F() {
        super("B0 0F");
    }
}
