/*
 * Sends "22 B0 1F" unparsed; its reply is matched as "62 B0 1F".
 */
package com.pelrano.android.a.a.mode22;

public class PidB01F extends Mode22Command {

    public PidB01F() {
        super("B0 1F");
    }
}
