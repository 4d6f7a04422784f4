/*
 * Sends "22 B0 3D" unparsed; its reply is matched as "62 B0 3D".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB03D extends Mode22Command {

    public ReadB03D() {
        super("B0 3D");
    }
}
