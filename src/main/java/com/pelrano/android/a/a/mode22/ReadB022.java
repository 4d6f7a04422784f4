/*
 * Sends "22 B0 22" unparsed; its reply is matched as "62 B0 22".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB022 extends Mode22Command {

    public ReadB022() {
        super("B0 22");
    }
}
