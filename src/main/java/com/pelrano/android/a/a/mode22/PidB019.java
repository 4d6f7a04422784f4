/*
 * Sends "22 B0 19" unparsed; its reply is matched as "62 B0 19".
 */
package com.pelrano.android.a.a.mode22;

public class PidB019 extends Mode22Command {

    public PidB019() {
        super("B0 19");
    }
}
