/*
 * Sends "22 B0 05" unparsed; its reply is matched as "62 B0 05".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB005 extends Mode22Command {

    public ReadB005() {
        super("B0 05");
    }
}
