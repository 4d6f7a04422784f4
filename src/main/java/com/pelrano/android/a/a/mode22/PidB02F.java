/*
 * Sends "22 B0 2F" unparsed; its reply is matched as "62 B0 2F".
 */
package com.pelrano.android.a.a.mode22;

public class PidB02F extends Mode22Command {

    public PidB02F() {
        super("B0 2F");
    }
}
