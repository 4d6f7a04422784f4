/*
 * Sends "22 B0 26" unparsed; its reply is matched as "62 B0 26".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB026 extends Mode22Command {

    public ReadB026() {
        super("B0 26");
    }
}
