/*
 * Sends "22 B0 0B" unparsed; its reply is matched as "62 B0 0B".
 */
package com.pelrano.android.a.a.mode22;

public class PidB00B extends Mode22Command {

    public PidB00B() {
        super("B0 0B");
    }
}
