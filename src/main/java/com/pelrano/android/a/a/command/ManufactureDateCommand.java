/*
 * Sends "22 F1 8B" and reads a date from the reply. computeValue strips whitespace and "x:"
 * markers from response. It takes two year digits at index 6 and prefixes them with "20", then
 * reads the month at index 8 and the day at index 10. fillBuffer is empty, so no hex pairs are
 * collected.
 */
package com.pelrano.android.a.a.command;

import com.pelrano.android.dtc.command.ObdCommand;

import java.util.Date;

public class ManufactureDateCommand extends ObdCommand {

    private Date date;

    public ManufactureDateCommand() {
        super("22 F1 8B", 2);
    }

    /**
     * Returns "" instead of throwing when start plus len runs past the end.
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

        String hexStr = response.replaceAll(".:", "");

        // A short reply still yields "20" here, which parses. The month slice is then "", and
        // parseInt throws NumberFormatException.
        String yyyy = "20" + slice(6, 2, hexStr);
        String mm = slice(8, 2, hexStr);
        String dd = slice(10, 2, hexStr);

        // Year minus 1900 and month minus 1 follow the Date constructor's base; the Date is built
        // in the local time zone.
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
        return new String[]{"62 F1 8B"};
    }
}
