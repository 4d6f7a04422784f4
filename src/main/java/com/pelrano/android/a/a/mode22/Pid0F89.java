/*
 * Sends "22 0F 89" unparsed; its reply is matched as "62 0F 89".
 */
package com.pelrano.android.a.a.mode22;

public class Pid0F89 extends Mode22Command {

    public Pid0F89() {
        super("0F 89");
    }
}
