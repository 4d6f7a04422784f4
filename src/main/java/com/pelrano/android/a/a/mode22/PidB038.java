/*
 * Sends "22 B0 38" unparsed; its reply is matched as "62 B0 38".
 */
package com.pelrano.android.a.a.mode22;

public class PidB038 extends Mode22Command {

    public PidB038() {
        super("B0 38");
    }
}
