/*
 * Sends "22 B0 08" unparsed; its reply is matched as "62 B0 08".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB008 extends Mode22Command {

    public ReadB008() {
        super("B0 08");
    }
}
