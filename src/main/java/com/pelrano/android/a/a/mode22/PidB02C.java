/*
 * Sends "22 B0 2C" unparsed; its reply is matched as "62 B0 2C".
 */
package com.pelrano.android.a.a.mode22;

public class PidB02C extends Mode22Command {

    public PidB02C() {
        super("B0 2C");
    }
}
