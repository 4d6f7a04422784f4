/*
 * Sends "22 B0 25" unparsed; its reply is matched as "62 B0 25".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB025 extends Mode22Command {

    public ReadB025() {
        super("B0 25");
    }
}
