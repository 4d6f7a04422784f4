/*
 * Sends "22 B0 29" unparsed; its reply is matched as "62 B0 29".
 */
package com.pelrano.android.a.a.mode22;

public class PidB029 extends Mode22Command {

    public PidB029() {
        super("B0 29");
    }
}
