/*
 * Sends "22 B0 2E" unparsed; its reply is matched as "62 B0 2E".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB02E extends Mode22Command {

    public ReadB02E() {
        super("B0 2E");
    }
}
