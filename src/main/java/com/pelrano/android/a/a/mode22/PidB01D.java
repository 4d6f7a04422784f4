/*
 * Sends "22 B0 1D" unparsed; its reply is matched as "62 B0 1D".
 */
package com.pelrano.android.a.a.mode22;

public class PidB01D extends Mode22Command {

    public PidB01D() {
        super("B0 1D");
    }
}
