/*
 * Sends "22 B0 37" unparsed; its reply is matched as "62 B0 37".
 */
package com.pelrano.android.a.a.mode22;

public class PidB037 extends Mode22Command {

    public PidB037() {
        super("B0 37");
    }
}
