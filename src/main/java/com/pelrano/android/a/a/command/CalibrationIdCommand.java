/*
 * Sends the "09 04" request and turns the reply into text. readBytes stores the reply as
 * characters in response, fillBuffer reads two-digit hex pairs from response into buffer, and
 * computeValue turns buffer entries after the first two into characters. fillBuffer must run
 * before computeValue, because computeValue reads only buffer.
 */
package com.pelrano.android.a.a.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * Calibration ID response
 */
public class CalibrationIdCommand extends ObdCommand {

    /**
     * Starts as "" and stays so until computeValue runs, so getFormattedValue returns an empty
     * string before a reply is parsed.
     */
    private String calibrationId = "";

    /**
     * <p>Constructor for CalibrationIdCommand.</p>
     */
    public CalibrationIdCommand() {
        super("09 04", 0);
    }

    /** {@inheritDoc} */
    @Override
    protected void computeValue() {
        StringBuilder sb = new StringBuilder();

        // ignore first two bytes of the response
        for (int i = 2; i < buffer.size(); i++) {
            sb.append((char) buffer.get(i).intValue());
        }

        // trim drops leading and trailing characters at or below U+0020, so zero padding bytes at
        // either end vanish from the result.
        calibrationId = sb.toString().trim();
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
        return calibrationId;
    }

    @Override
    protected void fillBuffer() {
        response = response.replaceAll("\\s", "");

        buffer.clear();

        // Pairs are read from index 3 onward in steps of two; a final unpaired character is never
        // read.
        int begin = 3;
        int end = 5;

        while (end <= response.length()) {
            String pair = response.substring(begin, end);
            // Only uppercase hex pairs are added; a pair with lowercase letters or other
            // characters, such as a colon, is skipped without error.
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
        // The first entry joins two lines with a carriage return; the second is just the bytes
        // from its second line.
        return new String[]{"083 \r" + "0: 49 04", "49 04"};
    }
}
