/*
 * Sends "22 B0 33" unparsed; its reply is matched as "62 B0 33".
 */
package com.pelrano.android.a.a.mode22;

public class PidB033 extends Mode22Command {

    public PidB033() {
        super("B0 33");
    }
}
