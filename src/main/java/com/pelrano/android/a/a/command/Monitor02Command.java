/*
 * Sends "06 02" and builds a text result. readBytes stores the reply characters in response.
 * fillBuffer removes whitespace and a leading "05B" before decoding uppercase hex pairs into
 * buffer, and computeValue maps buffer entries after the first two to characters. Run fillBuffer
 * before computeValue, because computeValue reads only buffer.
 */
package com.pelrano.android.a.a.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * <p>Monitor02Command class.</p>
 */
public class Monitor02Command extends ObdCommand {

    /**
     * Set only by computeValue; "" before that.
     */
    private String result = "";

    /**
     * <p>Constructor for Monitor02Command.</p>
     */
    public Monitor02Command() {
        super("06 02", 15);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void computeValue() {
        StringBuilder sb = new StringBuilder();

        // ignore first two bytes of the response
        for (int i = 2; i < buffer.size(); i++) {
            sb.append((char) buffer.get(i).intValue());
        }

        // trim removes control bytes at or below 0x20 from both ends.
        result = sb.toString().trim();
    }

    /** {@inheritDoc} */
    @Override
    protected void readBytes(byte[] mlResponse) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mlResponse.length; i++) {
            sb.append((char) mlResponse[i]);
        }
        response = sb.toString().trim();
    }

    /** {@inheritDoc} */
    @Override
    public String getFormattedValue() {
        return result;
    }

    /** {@inheritDoc} */
    @Override
    protected void fillBuffer() {
        response = response.replaceAll("\\s", "");
        // Example: "05B 0: 46 02 41" becomes "05B0:460241", then "0:460241". The pair "0:" is
        // skipped, which leaves 0x46, 0x02 and 0x41, and the result is "A".
        if (response.startsWith("05B")) {
            response = response.substring(3, response.length());
        }
        buffer.clear();

        int begin = 0;
        int end = 2;

        while (end <= response.length()) {
            String pair = response.substring(begin, end);
            // A pair is kept only if both characters are 0-9 or A-F.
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
        return new String[]{"05B \r" + "0: 46 02", "46 02"};
    }

}
