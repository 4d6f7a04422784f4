/*
 * Sends "22 01 05" unparsed; its reply is matched as "62 01 05".
 */
package com.pelrano.android.a.a.mode22;

public class Pid105 extends Mode22Command {

    public Pid105() {
        super("01 05");
    }
}
