/*
 * Sends "22 B0 30" unparsed; its reply is matched as "62 B0 30".
 */
package com.pelrano.android.a.a.mode22;

public class PidB030 extends Mode22Command {

    public PidB030() {
        super("B0 30");
    }
}
