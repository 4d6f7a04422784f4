/*
 * Sends "22 B0 3F" unparsed; its reply is matched as "62 B0 3F".
 */
package com.pelrano.android.a.a.mode22;

public class PidB03F extends Mode22Command {

    public PidB03F() {
        super("B0 3F");
    }
}
