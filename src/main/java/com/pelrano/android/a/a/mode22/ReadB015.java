/*
 * Sends "22 B0 15" unparsed; its reply is matched as "62 B0 15".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB015 extends Mode22Command {

    public ReadB015() {
        super("B0 15");
    }
}
