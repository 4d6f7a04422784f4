/*
 * Sends "22 B0 40" unparsed; its reply is matched as "62 B0 40".
 */
package com.pelrano.android.a.a.mode22;

public class PidB040 extends Mode22Command {

    public PidB040() {
        super("B0 40");
    }
}
