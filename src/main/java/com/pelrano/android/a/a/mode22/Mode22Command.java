/*
 * Subclasses pass only the DID. The one-argument ObdRawCommand constructor is used, so no cycles
 * count is given.
 */
package com.pelrano.android.a.a.mode22;

import com.pelrano.android.dtc.command.ObdRawCommand;

/**
 * send "22 <did>", response "62 <did>"; the e550 values are read raw.
 */
public abstract class Mode22Command extends ObdRawCommand {

    public Mode22Command(String did) {
        super("22 " + did);
    }
}
