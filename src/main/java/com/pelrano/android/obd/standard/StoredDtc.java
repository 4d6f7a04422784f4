package com.pelrano.android.obd.standard;

import com.pelrano.android.dtc.NoDataMessage;
import com.pelrano.android.dtc.command.ObdCommand;

import java.util.ArrayList;

public class StoredDtc extends ObdCommand {

    protected final static char[] dtcPrefixes = { 'P', 'C', 'B', 'U' };
    protected final static char[] hexDigits = "0123456789ABCDEF".toCharArray();

    private StringBuffer output = null;
    private ArrayList<String> codes = null;
    private int count = 0;

    /**
     * Default ctor.
     */
    public StoredDtc() {
        super("03",0);
        output = new StringBuffer();
        codes = new ArrayList<String>();
    }

    /**
     * @param ch a {@link char}.
     * @return a {@link byte}.
     */
    private byte toHighNibble(char ch) {
        return (byte) (Character.digit(ch, 16) << 4);
    }

    @Override
    protected void computeValue() {
        if (getResponse().contains(NoDataMessage.NO_DATA_TEXT)) return;

        String answer = getResponse().replaceAll("[\r\n]", "").replace(" ", "");
        if (answer.contains(":")) {
            final int index = answer.indexOf(":");
            // If the first colon comes later than index 2, everything up to two characters before
            // it is dropped, so the text starts at a frame index.
            if (index > 2) {
                // drop everything before the first frame index
                answer = answer.substring(index-2); // cutting out the rubbish.
            }
            answer = answer.replaceAll(".:", "");
        }

        int index = 0;
        while ((index < answer.length())) {
            // Each pass looks for the next "43" header from the start of the remaining text, which
            // has already been cut past the previous header and its codes.
            index = answer.indexOf("43");
            if (index < 0) break;

            // The byte after "43" gives the announced number of four-character codes.
            int codeCount = Integer.valueOf(answer.substring(index + 2, index + 4), 16);
            answer = answer.substring(index + 4);

            for (int i = 0; i < codeCount; i++) {
                // If the text runs out before the next code, the whole parse ends and codes
                // already collected are kept.
                if (answer.length() < 4 * (i + 1)) return;

                String val = answer.substring(4 * i, 4 * (i + 1));
                // A "43" header from a following frame is cut out, its count is added to codeCount,
                // and the same slot is read again.
                if (val.startsWith("43")) {
                    i--;
                    codeCount += Integer.valueOf(val.substring(2, 4), 16);
                    answer = answer.substring(0, 4 * (i + 1)) + answer.substring(4 * (i + 2));
                    continue;
                }

                // The top two bits of the first hex digit select P, C, B or U, and the next two
                // bits give the first digit. For example, "C123" becomes "U0123".
                byte highByte = toHighNibble(val.charAt(0));
                String result = "" + dtcPrefixes[(highByte & 0xC0) >> 6];
                result += hexDigits[(highByte & 0x30) >> 4];
                index++;
                result += val.substring(1, 4);

                // A "P0000" padding code stops parsing before it is recorded.
                if (result.equals("P0000")) return;

                // counts the codes recorded, read by getCount()
                count++;
                // Each code is stored in codes and also appended as a line of output.
                codes.add(result);
                this.output.append(result);
                this.output.append('\n');
            }
            // the codes read are cut too, so the next pass searches only the text after them
            answer = answer.substring(4 * codeCount);
            index = 0;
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

    public int getCount(){
        return count;
    }
}
