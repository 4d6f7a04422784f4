/*
 * Sends "22 B0 09" unparsed; its reply is matched as "62 B0 09".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB009 extends Mode22Command {

    public ReadB009() {
        super("B0 09");
    }
}
