/*
 * Sends "22 B0 07" unparsed; its reply is matched as "62 B0 07".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB007 extends Mode22Command {

    public ReadB007() {
        super("B0 07");
    }
}
