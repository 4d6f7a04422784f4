/*
 * Sends "19 02 88" and collects four-character slices of the reply, one per line, in dtcText for
 * getFormattedValue; dtcText is never cleared between computeValue calls.
 */
package com.pelrano.android.obd.command;

import com.pelrano.android.dtc.NoDataMessage;
import com.pelrano.android.dtc.command.ObdCommand;

/**
 *  19 02 88 -> 59 02 88
 */
public class ReadDtcBufferCommand88 extends ObdCommand {

	private StringBuffer dtcText = null;
	/**
	 * <p>Constructor for ReadDtcBufferCommand88.</p>
	 */
	public ReadDtcBufferCommand88() {
		super("19 02 88",0);
		dtcText = new StringBuffer();
	}

	/** {@inheritDoc} */
	@Override
	protected void computeValue() {
		// A no-data reply returns before parsing and leaves dtcText unchanged.
		if (getResponse().contains(NoDataMessage.NO_DATA_TEXT) ){
			return;
		}
		final String rawData = getResponse().replaceAll("[\r\n]","").replace(" ","");

		// The scan starts after six characters and steps by 5 while taking 4, so a 15-character
		// reply yields [6,10) and [11,15).
		for (int i = 6; i + 4 <= rawData.length(); i+=5){
			dtcText.append(rawData.substring(i, i + 4));
			dtcText.append('\n');
		}

	}

	/** {@inheritDoc} */
	@Override
	public String[] getAlternateCommands() {
		return new String[]{"59 02 88"};
	}
	/** {@inheritDoc} */
	@Override
	public String getFormattedValue() {
		return dtcText.toString();
	}
}
