/*
 * Sends "22 B0 49" unparsed; its reply is matched as "62 B0 49".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB049 extends Mode22Command {

    public ReadB049() {
        super("B0 49");
    }
}
