/*
 * Sends "22 B0 35" unparsed; its reply is matched as "62 B0 35".
 */
package com.pelrano.android.a.a.mode22;

public class PidB035 extends Mode22Command {

    public PidB035() {
        super("B0 35");
    }
}
