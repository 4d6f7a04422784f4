/*
 * Sends request 01 4F unparsed; ObdRawCommand matches its reply as 41 4F.
 */
package com.pelrano.android.dtc.command.engine;

import com.pelrano.android.dtc.command.ObdRawCommand;

/**
 * Maximum equivalence ratio, oxygen sensor voltage and current, and intake manifold pressure.
 */
public class MaxValue extends ObdRawCommand {

	public MaxValue() {
		super("01 4F");
	}
}
