/*
 * Sends "22 B0 32" unparsed; its reply is matched as "62 B0 32".
 */
package com.pelrano.android.a.a.mode22;

public class PidB032 extends Mode22Command {

    public PidB032() {
        super("B0 32");
    }
}
