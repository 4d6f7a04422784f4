/*
 * Sends "22 B0 00" unparsed; its reply is matched as "62 B0 00".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB000 extends Mode22Command {

    public ReadB000() {
        super("B0 00");
    }
}
