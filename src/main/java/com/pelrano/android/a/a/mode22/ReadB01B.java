/*
 * Sends "22 B0 1B" unparsed; its reply is matched as "62 B0 1B".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB01B extends Mode22Command {

    public ReadB01B() {
        super("B0 1B");
    }
}
