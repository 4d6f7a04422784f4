/*
 * Sends "22 B0 3C" unparsed; its reply is matched as "62 B0 3C".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB03C extends Mode22Command {

    public ReadB03C() {
        super("B0 3C");
    }
}
