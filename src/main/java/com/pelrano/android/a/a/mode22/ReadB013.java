/*
 * Sends "22 B0 13" unparsed; its reply is matched as "62 B0 13".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB013 extends Mode22Command {

    public ReadB013() {
        super("B0 13");
    }
}
