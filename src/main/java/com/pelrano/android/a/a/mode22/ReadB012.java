/*
 * Sends "22 B0 12" unparsed; its reply is matched as "62 B0 12".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB012 extends Mode22Command {

    public ReadB012() {
        super("B0 12");
    }
}
