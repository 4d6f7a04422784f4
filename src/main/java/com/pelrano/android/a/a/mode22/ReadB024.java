/*
 * Sends "22 B0 24" unparsed; its reply is matched as "62 B0 24".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB024 extends Mode22Command {

    public ReadB024() {
        super("B0 24");
    }
}
