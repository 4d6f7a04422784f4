/*
 * Sends "22 B0 36" unparsed; its reply is matched as "62 B0 36".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB036 extends Mode22Command {

    public ReadB036() {
        super("B0 36");
    }
}
