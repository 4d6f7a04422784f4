/*
 * Sends "22 10 E0" and folds every byte after the three-byte echo into one big-endian number. The
 * result is kept in distanceKm and shown like 100000km. Subclasses reuse this parsing with another
 * DID through the protected constructor.
 */
package com.pelrano.android.a.a.initcmd;

import com.pelrano.android.a.a.mode22.Mode22Command;

/**
 * Cumulative mileage of a VW engine module, in km.
 */
public class Read22_10E0 extends Mode22Command {

    private int distanceKm = 0;

    public Read22_10E0() {
        super("10 E0");
    }

    protected Read22_10E0(String did) {
        super(did);
    }

    @Override
    protected void computeValue() {
        // The bytes after the "62 xx xx" header are the mileage, high byte first: 01 86 A0 gives
        // 100000.
        int km = 0;
        // If the reply holds only the echo, the loop never runs and the result is 0.
        for (int i = 3; i < buffer.size(); i++) {
            km = km * 256 + buffer.get(i);
        }
        distanceKm = km;
    }

    @Override
    public String getFormattedValue() {
        return String.format("%d%s", distanceKm, "km");
    }

    public float getValue() {
        return distanceKm;
    }
}
