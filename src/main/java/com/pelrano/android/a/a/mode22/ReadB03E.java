/*
 * Sends "22 B0 3E" unparsed; its reply is matched as "62 B0 3E".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB03E extends Mode22Command {

    public ReadB03E() {
        super("B0 3E");
    }
}
