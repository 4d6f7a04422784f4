/*
 * Sends "22 B0 48" unparsed; its reply is matched as "62 B0 48".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB048 extends Mode22Command {

    public ReadB048() {
        super("B0 48");
    }
}
