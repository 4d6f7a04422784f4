/*
 * Sends "22 D0 00" unparsed; its reply is matched as "62 D0 00".
 */
package com.pelrano.android.a.a.mode22;

public class ReadD000 extends Mode22Command {

    public ReadD000() {
        super("D0 00");
    }
}
