/*
 * Sends "22 B0 42" unparsed; its reply is matched as "62 B0 42".
 */
package com.pelrano.android.a.a.mode22;

public class PidB042 extends Mode22Command {

    public PidB042() {
        super("B0 42");
    }
}
