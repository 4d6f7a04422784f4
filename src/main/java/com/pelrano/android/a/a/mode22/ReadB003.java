/*
 * Sends "22 B0 03" unparsed; its reply is matched as "62 B0 03".
 */
package com.pelrano.android.a.a.mode22;

public class ReadB003 extends Mode22Command {

    public ReadB003() {
        super("B0 03");
    }
}
