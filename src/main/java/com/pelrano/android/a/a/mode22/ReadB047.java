/*
 * Sends "22 B0 47" unparsed; its reply is matched as "62 B0 47".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB047 extends Mode22Command {

    public ReadB047() {
        super("B0 47");
    }
}
