/*
 * Sends "22 B0 06" unparsed; its reply is matched as "62 B0 06".
 */
package com.pelrano.android.a.a.mode22;

public class PidB006 extends Mode22Command {

    public PidB006() {
        super("B0 06");
    }
}
