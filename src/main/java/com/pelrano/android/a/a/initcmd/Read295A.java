/*
 * Sends "22 29 5A" and reads the reply in km, like Read22_10E0.
 */
package com.pelrano.android.a.a.initcmd;

public class Read295A extends Read22_10E0 {

    public Read295A() {
        super("29 5A");
    }
}
