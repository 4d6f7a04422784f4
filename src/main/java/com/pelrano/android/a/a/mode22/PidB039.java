/*
 * Sends "22 B0 39" unparsed; its reply is matched as "62 B0 39".
 */
package com.pelrano.android.a.a.mode22;

public class PidB039 extends Mode22Command {

    public PidB039() {
        super("B0 39");
    }
}
