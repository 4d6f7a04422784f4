/*
 * Sends "22 B0 01" unparsed; its reply is matched as "62 B0 01".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB001 extends Mode22Command {

    public ReadB001() {
        super("B0 01");
    }
}
