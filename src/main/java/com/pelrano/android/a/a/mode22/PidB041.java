/*
 * Sends "22 B0 41" unparsed; its reply is matched as "62 B0 41".
 */
package com.pelrano.android.a.a.mode22;

public class PidB041 extends Mode22Command {

    public PidB041() {
        super("B0 41");
    }
}
