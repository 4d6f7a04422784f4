/*
 * Sends the "09 06" request and builds its reply as text. readBytes keeps the reply in response,
 * fillBuffer turns uppercase hex pairs into integers in buffer, and computeValue maps every buffer
 * entry after the first two to a character. A call to computeValue before fillBuffer sees whatever
 * buffer held before.
 */
package com.pelrano.android.a.a.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * Calibration Value Number response
 */
public class CvnCommand extends ObdCommand {

    /**
     * Holds the last value from computeValue; it is "" until then.
     */
    private String cvn = "";

    public CvnCommand() {
        super("09 06", 0);
    }

    /** {@inheritDoc} */
    @Override
    protected void computeValue() {
        StringBuilder sb = new StringBuilder();

        // ignore first two bytes of the response
        for (int i = 2; i < buffer.size(); i++) {
            // Each entry is between 0 and 255, so the cast yields a character in the Latin-1
            // range.
            sb.append((char) buffer.get(i).intValue());
        }

        cvn = sb.toString().trim();
    }

    /** {@inheritDoc} */
    @Override
    protected void readBytes(byte[] mlResponse) {
        StringBuilder sb = new StringBuilder();
        for (int i=0; i < mlResponse.length; i++) {
            sb.append((char) mlResponse[i]);
        }
        response = sb.toString().trim();
    }

    /** {@inheritDoc} */
    @Override
    public String getFormattedValue() {
        return cvn;
    }

    @Override
    protected void fillBuffer() {
        response = response.replaceAll("\\s", "");

        buffer.clear();

        // Reading begins at index 3 and steps by two until fewer than two characters are left.
        int begin = 3;
        int end = 5;

        while (end <= response.length()) {
            String pair = response.substring(begin, end);
            if (pair.matches("([0-9A-F]{2})+")) {
                buffer.add(Integer.decode("0x" + pair));
            }

            begin = end;
            end += 2;
        }
    }

    /** {@inheritDoc} */
    @Override
    public String[] getAlternateCommands() {
        // Two strings; the first holds a carriage return between its two lines.
        return new String[]{"023 \r" + "0: 49 06", "49 06"};
    }
}
