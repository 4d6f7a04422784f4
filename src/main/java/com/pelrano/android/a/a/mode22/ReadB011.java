/*
 * Sends "22 B0 11" unparsed; its reply is matched as "62 B0 11".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB011 extends Mode22Command {

    public ReadB011() {
        super("B0 11");
    }
}
