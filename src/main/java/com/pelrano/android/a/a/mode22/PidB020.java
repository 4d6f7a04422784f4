/*
 * Sends "22 B0 20" unparsed; its reply is matched as "62 B0 20".
 */
package com.pelrano.android.a.a.mode22;

public class PidB020 extends Mode22Command {

    public PidB020() {
        super("B0 20");
    }
}
