/*
 * Sends "22 B0 18" unparsed; its reply is matched as "62 B0 18".
 */
package com.pelrano.android.a.a.mode22;

public class PidB018 extends Mode22Command {

    public PidB018() {
        super("B0 18");
    }
}
