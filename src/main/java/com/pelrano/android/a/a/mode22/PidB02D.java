/*
 * Sends "22 B0 2D" unparsed; its reply is matched as "62 B0 2D".
 */
package com.pelrano.android.a.a.mode22;

public class PidB02D extends Mode22Command {

    public PidB02D() {
        super("B0 2D");
    }
}
