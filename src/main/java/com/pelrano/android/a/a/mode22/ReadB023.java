/*
 * Sends "22 B0 23" unparsed; its reply is matched as "62 B0 23".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB023 extends Mode22Command {

    public ReadB023() {
        super("B0 23");
    }
}
