/*
 * Sends "22 B0 2A" unparsed; its reply is matched as "62 B0 2A".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB02A extends Mode22Command {

    public ReadB02A() {
        super("B0 2A");
    }
}
