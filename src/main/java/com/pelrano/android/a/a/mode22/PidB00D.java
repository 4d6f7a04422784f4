/*
 * Sends "22 B0 0D" unparsed; its reply is matched as "62 B0 0D".
 */
package com.pelrano.android.a.a.mode22;

public class PidB00D extends Mode22Command {

    public PidB00D() {
        super("B0 0D");
    }
}
