/*
 * Sends "22 B0 4A" unparsed; its reply is matched as "62 B0 4A".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB04A extends Mode22Command {

    public ReadB04A() {
        super("B0 4A");
    }
}
