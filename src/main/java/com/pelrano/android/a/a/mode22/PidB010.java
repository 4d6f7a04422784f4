/*
 * Sends "22 B0 10" unparsed; its reply is matched as "62 B0 10".
 */
package com.pelrano.android.a.a.mode22;

public class PidB010 extends Mode22Command {

    public PidB010() {
        super("B0 10");
    }
}
