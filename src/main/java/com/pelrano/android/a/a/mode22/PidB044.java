/*
 * Sends "22 B0 44" unparsed; its reply is matched as "62 B0 44".
 */
package com.pelrano.android.a.a.mode22;

public class PidB044 extends Mode22Command {

    public PidB044() {
        super("B0 44");
    }
}
