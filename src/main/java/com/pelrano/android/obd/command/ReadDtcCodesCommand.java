/*
 * Sends "18 00 FF 00", strips the reply down to bare hex, reads a code count from its second byte,
 * and decodes each four-character code through DtcParser into output, which getFormattedValue
 * returns.
 */
package com.pelrano.android.obd.command;

import com.pelrano.android.dtc.DtcParser;
import com.pelrano.android.dtc.command.ObdCommand;

import java.util.ArrayList;

/**
 * <p>Reads received bytes and decode how many and what DTC codes are
 * available.</p>
 *
 */
public class ReadDtcCodesCommand extends ObdCommand {

	private ArrayList<String> decodedValues = null;
	private StringBuffer output = null;

	/**
	 * <p>Constructor for ReadDtcCodesCommand.</p>
	 */
	public ReadDtcCodesCommand() {
		super("18 00 FF 00",0);
		decodedValues = new ArrayList<String>();
		output = new StringBuffer();
		
	}

	/** {@inheritDoc} */
	@Override
	protected void computeValue() {
		Boolean removeHeaders = false;
		// Remove the carriage returns
		final String rawData = getResponse().replaceAll("[0-9a-zA-Z]{3}","").replaceAll(".:","").replaceAll("[\r\n]","").replace(" ","");
		if(rawData.length()>3){
			// Hex digits 2 and 3 give the count; for example "5802..." sets byteCount to 2.
			byteCount = Integer.parseInt(rawData.substring(2,4),16) ;
		}
		if (byteCount == 0){
			return;
		}

		// A length of 8n+2, for example 18 for two codes, marks the header layout; codes then
		// start at 6 and sit 8 apart instead of 6.
		if (rawData.length() == byteCount *8-2 + 4  ){
			removeHeaders = true;
		}

		// Get data
		int firstIndex = 4;
		if (removeHeaders){
			firstIndex = 6;
		}
		for (int i = firstIndex; i < rawData.length(); i += 6) {
			String value = DtcParser.decodeDtc(rawData.substring(i,i+4));
			// Codes that decode to empty text are dropped.
			if (value.length() > 0) {
				decodedValues.add(value);
				output.append(value);
				output.append('\n');
			}
			if (removeHeaders) {
				i = i+2;
			}
		}

	}
	/** {@inheritDoc} */
	@Override
	public String[] getAlternateCommands() {
		return new String[]{"58"};
	}
	/** {@inheritDoc} */
	@Override
	public String getFormattedValue() {
		return output.toString();
	}
	int byteCount=0;

}
