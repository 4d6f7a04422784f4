/*
 * Sends "22 B0 21" unparsed; its reply is matched as "62 B0 21".
 */
package com.pelrano.android.a.a.mode22;

public class PidB021 extends Mode22Command {

    public PidB021() {
        super("B0 21");
    }
}
