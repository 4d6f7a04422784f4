/*
 * Sends "22 B0 1E" unparsed; its reply is matched as "62 B0 1E".
 */
package com.pelrano.android.a.a.mode22;

public class PidB01E extends Mode22Command {

    public PidB01E() {
        super("B0 1E");
    }
}
