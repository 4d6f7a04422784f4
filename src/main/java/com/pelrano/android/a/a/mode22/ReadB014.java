/*
 * Sends "22 B0 14" unparsed; its reply is matched as "62 B0 14".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB014 extends Mode22Command {

    public ReadB014() {
        super("B0 14");
    }
}
