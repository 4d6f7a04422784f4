/*
 * Sends "22 B0 04" unparsed; its reply is matched as "62 B0 04".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB004 extends Mode22Command {

    public ReadB004() {
        super("B0 04");
    }
}
