/*
 * Sends "22 B0 34" unparsed; its reply is matched as "62 B0 34".
 */
package com.pelrano.android.a.a.mode22;

public class PidB034 extends Mode22Command {

    public PidB034() {
        super("B0 34");
    }
}
