/*
 * Another fixed raw request, built like JapaneseStartOdo with the same 0 argument.
 */
package com.pelrano.android.dtc.command.japanese;

import com.pelrano.android.dtc.command.ObdRawCommand;

public class JapaneseSupportedDtc extends ObdRawCommand {

	public JapaneseSupportedDtc() {
		super("A9 83", 0);
	}
}
