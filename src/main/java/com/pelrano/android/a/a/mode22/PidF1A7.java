/*
 * Sends "22 F1 A7" unparsed; its reply is matched as "62 F1 A7".
 */
package com.pelrano.android.a.a.mode22;

public class PidF1A7 extends Mode22Command {

    public PidF1A7() {
        super("F1 A7");
    }
}
