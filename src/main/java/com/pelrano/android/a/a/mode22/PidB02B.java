/*
 * Sends "22 B0 2B" unparsed; its reply is matched as "62 B0 2B".
 */
package com.pelrano.android.a.a.mode22;

public class PidB02B extends Mode22Command {

    public PidB02B() {
        super("B0 2B");
    }
}
