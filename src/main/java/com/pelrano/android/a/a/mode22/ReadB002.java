/*
 * Sends "22 B0 02" unparsed; its reply is matched as "62 B0 02".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB002 extends Mode22Command {

    public ReadB002() {
        super("B0 02");
    }
}
