/*
 * Sends "22 B0 16" unparsed; its reply is matched as "62 B0 16".
 */
package com.pelrano.android.a.a.mode22;

public class PidB016 extends Mode22Command {

    public PidB016() {
        super("B0 16");
    }
}
