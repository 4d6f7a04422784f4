/*
 * Sends "22 0F 90" unparsed; its reply is matched as "62 0F 90".
 */
package com.pelrano.android.a.a.mode22;

public class Pid0F90 extends Mode22Command {

    public Pid0F90() {
        super("0F 90");
    }
}
