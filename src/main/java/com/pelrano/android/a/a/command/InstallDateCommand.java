/*
 * Sends "22 F1 9D" and reads a date from the reply text. computeValue does all the parsing from
 * response on its own. It removes whitespace and two-character "x:" markers, then slices fixed
 * digit positions into year, month and day. fillBuffer is empty, so buffer stays cleared.
 */
package com.pelrano.android.a.a.command;

import com.pelrano.android.dtc.command.ObdCommand;

import java.util.Date;

public class InstallDateCommand extends ObdCommand {

    private Date date;

    public InstallDateCommand() {
        super("22 F1 9D", 2);
    }

    /**
     * Returns len characters from start, or "" when the string is too short to hold them.
     */
    private String slice(int start, int len, String s) {
        int length = s.length();
        int end = len + start;
        return end <= length ? s.substring(start, end) : "";
    }

    @Override
    protected void computeValue() {
        response = response.replaceAll("\\s", "");
        buffer.clear();

        // Removes every character that is followed by a colon, along with the colon itself;
        // whitespace is already gone, so only these markers are dropped.
        String hexStr = response.replaceAll(".:", "");

        String yyyy = slice(6, 4, hexStr);
        String mm = slice(10, 2, hexStr);
        String dd = slice(12, 2, hexStr);

        // Date counts years from 1900 and months from 0, so month digits "03" become 2. An empty
        // or non-decimal slice makes parseInt throw NumberFormatException.
        setDate(new Date(Integer.parseInt(yyyy) - 1900, Integer.parseInt(mm) - 1, Integer.parseInt(dd)));
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    protected void readBytes(byte[] mlResponse) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mlResponse.length; i++) {
            sb.append((char) mlResponse[i]);
        }
        response = sb.toString().trim();
    }

    @Override
    public String getFormattedValue() {
        return "";
    }

    @Override
    protected void fillBuffer() {
    }

    @Override
    public String[] getAlternateCommands() {
        return new String[]{"62 F1 9D"};
    }
}
