/*
 * Sends "22 B0 3B" unparsed; its reply is matched as "62 B0 3B".
 */
package com.pelrano.android.a.a.mode22;

public class PidB03B extends Mode22Command {

    public PidB03B() {
        super("B0 3B");
    }
}
