/*
 * Sends "22 B0 17" unparsed; its reply is matched as "62 B0 17".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB017 extends Mode22Command {

    public ReadB017() {
        super("B0 17");
    }
}
