/*
 * Sends "22 11 60" and reads the reply as a kilometre count, using Read22_10E0's parsing.
 */
package com.pelrano.android.a.a.initcmd;

public class Read2211_60 extends Read22_10E0 {

    public Read2211_60() {
        super("11 60");
    }
}
