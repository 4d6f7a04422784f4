/*
 * Sends "22 B0 31" unparsed; its reply is matched as "62 B0 31".
 */
package com.pelrano.android.a.a.mode22;

public class PidB031 extends Mode22Command {

    public PidB031() {
        super("B0 31");
    }
}
