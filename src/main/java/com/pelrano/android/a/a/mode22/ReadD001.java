/*
 * Sends "22 D0 01" unparsed; its reply is matched as "62 D0 01".
 */
package com.pelrano.android.a.a.mode22;

public class ReadD001 extends Mode22Command {

    public ReadD001() {
        super("D0 01");
    }
}
