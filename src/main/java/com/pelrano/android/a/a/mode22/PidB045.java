/*
 * Sends "22 B0 45" unparsed; its reply is matched as "62 B0 45".
 */
package com.pelrano.android.a.a.mode22;

public class PidB045 extends Mode22Command {

    public PidB045() {
        super("B0 45");
    }
}
