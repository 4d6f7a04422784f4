package com.pelrano.android.obd.standard;

import com.pelrano.android.dtc.NoDataMessage;
import com.pelrano.android.dtc.command.ObdCommand;

import java.util.ArrayList;

public class PermanentDtc extends ObdCommand {

	protected final static char[] dtcPrefixes = { 'P', 'C', 'B', 'U' };
	protected final static char[] hexDigits = "0123456789ABCDEF".toCharArray();

	private StringBuffer output = null;
	private ArrayList<String> codes = null;

	/**
	 * Default ctor.
	 */
	public PermanentDtc() {
		super("0A",0);
		output = new StringBuffer();
		codes = new ArrayList<String>();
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
		// On a no-data reply both codes and output stay empty.
		if (getResponse().contains(NoDataMessage.NO_DATA_TEXT)) return;
		
		String answer = getResponse().replaceAll("[\r\n]", "").replace(" ", "");
		if (answer.contains(":")) {
			// Frame indices such as "1:" are removed so that the codes run on without gaps.
			answer = answer.replaceAll(".:", "");
		}

		int pos = 0;
		while (pos < answer.length()) {
			pos = answer.indexOf("4A");
			if (pos < 0) break;

			// The byte after the "4A" header gives the number of four-character codes that follow
			// it.
			int count = Integer.valueOf(answer.substring(pos + 2, pos + 4), 16);
			answer = answer.substring(pos + 4);

			for (int i = 0; i < count; i++) {
				if (answer.length() < 4 * (i + 1)) return;

				String val = answer.substring(4 * i, 4 * (i + 1));
				// A repeated "4A" header is cut out, its count is added, and i is stepped back so
				// the slot is read again.
				if (val.startsWith("4A")) {
					i--;
					count += Integer.valueOf(val.substring(2, 4), 16);
					answer = answer.substring(0, 4 * (i + 1)) + answer.substring(4 * (i + 2));
					continue;
				}

				// The first digit's top two bits select P, C, B or U. For example, "4123" becomes
				// "C0123".
				byte highByte = toHighNibble(val.charAt(0));
				String result = "" + dtcPrefixes[(highByte & 0xC0) >> 6];
				result += hexDigits[(highByte & 0x30) >> 4];
				pos++;
				result += val.substring(1, 4);

				// "P0000" ends parsing, and nothing after it is added.
				if (result.equals("P0000")) return;

				this.codes.add(result);
				output.append(result);
				output.append('\n');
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
