package com.pelrano.android.obd.standard;

import com.pelrano.android.dtc.NoDataMessage;
import com.pelrano.android.dtc.command.ObdCommand;

public class PendingDtc extends ObdCommand {

	protected final static char[] dtcPrefixes = { 'P', 'C', 'B', 'U' };
	protected final static char[] hexDigits = "0123456789ABCDEF".toCharArray();

	private StringBuffer output = null;

	/**
	 * Default ctor.
	 */
	public PendingDtc() {
		super("07",0);
		output = new StringBuffer();
	}

	/**
	 * @param ch a char.
	 * @return a byte.
	 */
	private byte toHighNibble(char ch) {
		return (byte) (Character.digit(ch, 16) << 4);
	}

	@Override
	protected void computeValue() {
		// On a no-data reply the output stays empty.
		if (getResponse().contains(NoDataMessage.NO_DATA_TEXT)) return;
		
		String answer = getResponse().replaceAll("[\r\n]", "").replace(" ", "");
		if (answer.contains(":")) {
			// Removes frame indices such as "0:" so that the codes read as one continuous hex
			// string.
			answer = answer.replaceAll(".:", "");
		}

		int pos = 0;
		while (pos < answer.length()) {
			pos = answer.indexOf("47");
			if (pos < 0) break;

			// The byte after the "47" header gives how many four-character codes follow.
			int count = Integer.valueOf(answer.substring(pos + 2, pos + 4), 16);
			answer = answer.substring(pos+4);

			for (int i = 0; i < count; i++) {
				if (answer.length() < 4 * (i+1)) return;

				String val = answer.substring(4 * i, 4 * (i+1));
				// A repeated "47" header inside the codes is cut out, its count is added, and i
				// is stepped back so the same slot is read again.
				if (val.startsWith("47")) {
					i--;
					count += Integer.valueOf(val.substring(2, 4), 16);
					answer = answer.substring(0, 4 * (i + 1)) + answer.substring(4 * (i + 2));
					continue;
				}
				
				// The top two bits of the first digit pick the letter and the next two give the
				// first digit. "C123" becomes "U0123", and "1234" becomes "P1234".
				byte highByte = toHighNibble(val.charAt(0));
				String result = "" + dtcPrefixes[(highByte & 0xC0) >> 6];
				result += hexDigits[(highByte & 0x30) >> 4];
				pos++;
				result += val.substring(1, 4);

				// A "P0000" code ends parsing, along with any codes after it.
				if (result.equals("P0000")) return; 

				this.output.append(result);
				this.output.append('\n');
			}

			// the codes read are cut too, so the next pass searches only the text after them
			answer = answer.substring(4 * count);
			pos = 0;
		}
	}

	@Override
	public String getFormattedValue() {
		return output.toString();
	}

	@Override
	protected void fillBuffer() {
		// the response is parsed as text in computeValue()
	}

}
