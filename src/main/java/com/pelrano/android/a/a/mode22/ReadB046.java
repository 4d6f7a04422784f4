/*
 * Sends "22 B0 46" unparsed; its reply is matched as "62 B0 46".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB046 extends Mode22Command {

    public ReadB046() {
        super("B0 46");
    }
}
