/*
 * Sends "19 02 04" and turns the reply into newline-separated four-character slices in dtcText,
 * which getFormattedValue returns; dtcText is never cleared, so each computeValue call appends to
 * earlier text.
 */
package com.pelrano.android.obd.command;

import com.pelrano.android.dtc.NoDataMessage;
import com.pelrano.android.dtc.command.ObdCommand;

/**
 *  19 02 04 -> 59 02 04
 *
 */
public class ReadDtcBufferCommand04 extends ObdCommand {

	private StringBuffer dtcText = null;
	/**
	 * <p>Constructor for ReadDtcBufferCommand04.</p>
	 */
	public ReadDtcBufferCommand04() {
		super("19 02 04",0);
		dtcText = new StringBuffer();
	}

	/** {@inheritDoc} */
	@Override
	protected void computeValue() {
		// Returns before parsing, so dtcText stays empty for a no-data reply.
		if (getResponse().contains(NoDataMessage.NO_DATA_TEXT) ){
			return;
		}
		final String rawData = getResponse().replaceAll("[\r\n]","").replace(" ","");

		// The scan starts after the first six characters, as long as "590204", and takes 4
		// characters every 5. For a 15-character reply it reads [6,10) and then [11,15).
		for (int i = 6; i + 4 <= rawData.length(); i+=5){
			dtcText.append(rawData.substring(i, i + 4));
			dtcText.append('\n');
		}

	}

	/** {@inheritDoc} */
	@Override
	public String[] getAlternateCommands() {
		return new String[]{"59 02 04"};
	}
	/** {@inheritDoc} */
	@Override
	public String getFormattedValue() {
		return dtcText.toString();
	}
}
