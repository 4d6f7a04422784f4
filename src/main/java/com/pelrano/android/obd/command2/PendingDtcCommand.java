/*
 * Sends "19 0A" and decodes the reply into codes like "P1300", which getFormattedValue lists one
 * per line. computeValue strips line breaks, spaces and multi-frame labels, then finds the "590A"
 * marker. It reads 8-character records until fewer than eight characters are left or "P0000" is
 * met.
 */
package com.pelrano.android.obd.command2;

import com.pelrano.android.dtc.NoDataMessage;
import com.pelrano.android.dtc.command.ObdCommand;

import java.util.ArrayList;

/**
 * Reads diagnostic trouble codes (19 0A).
 */
public class PendingDtcCommand extends ObdCommand {

    protected static final char[] dtcPrefixes = new char[] { 'P', 'C', 'B', 'U' };
    protected static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

    private StringBuffer dtcText = null;
    private ArrayList<String> dtcCodes = null;

    public PendingDtcCommand() {
        super("19 0A", 0);
        dtcText = new StringBuffer();
        dtcCodes = new ArrayList<String>();
    }

    private byte toHighNibble(char hex) {
        return (byte) (Character.digit(hex, 16) << 4);
    }

    @Override
    protected void computeValue() {
        if (getResponse().contains(NoDataMessage.NO_DATA_TEXT)) {
            return;
        }
        String answer = getResponse().replaceAll("[\r\n]", "").replace(" ", "");
        // For "0100:590A...", the text is cut to "0:590A..." when the colon sits past index 2.
        // Every one-character label is then removed together with its colon.
        if (answer.contains(":")) {
            int start = answer.indexOf(":");
            if (start > 2) {
                answer = answer.substring(start - 1);
            }
            answer = answer.replaceAll(".:", "");
        }

        int codesIndex = answer.indexOf("590A");
        if (codesIndex < 0) return;

        // Skips the four marker characters plus one byte.
        int index = codesIndex + 6;

        while (index < answer.length() - 7) {
            final String data = answer.substring(index);
            byte highByte = toHighNibble(data.charAt(0));

            String dtc = "";
            // Bits 7-6 of the shifted first digit pick the letter and bits 5-4 pick the digit, so
            // '1' (0x10) turns "13000028" into "P1300". Digits 8-F give negative bytes, but
            // masking after widening to int still tests only those bits.
            dtc += dtcPrefixes[(highByte & 0xC0) >> 6];
            dtc += hexDigits[(highByte & 0x30) >> 4];

            index += 8;
            dtc += data.substring(1, 4);

            if (dtc.equals("P0000")) return;

            dtcCodes.add(dtc);
            dtcText.append(dtc);
            dtcText.append('\n');
        }
    }

    @Override
    public String getFormattedValue() {
        return dtcText.toString();
    }

    @Override
    protected void fillBuffer() {
    }

    @Override
    public String[] getAlternateCommands() {
        String[] alternateArray = new String[1];
        alternateArray[0] = "59 0A";
        return alternateArray;
    }

}
