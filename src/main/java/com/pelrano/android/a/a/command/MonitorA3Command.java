/*
 * Sends "06 A3" and keeps the decoded reply. readBytes places the reply text in response.
 * fillBuffer strips whitespace and a leading "013", then turns uppercase hex pairs into buffer
 * entries. computeValue builds text from the entries after the first two, and getByte14 returns a
 * single raw entry. fillBuffer has to run before either of them gives a meaningful value.
 */
package com.pelrano.android.a.a.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * <p>MonitorA3Command class.</p>
 */
public class MonitorA3Command extends ObdCommand {

    /**
     * "" until computeValue sets it.
     */
    private String result = "";

    /**
     * <p>Constructor for MonitorA3Command.</p>
     */
    public MonitorA3Command() {
        super("06 A3", 3);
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

        // Control bytes up to 0x20 at either end are removed by trim.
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

    @Override
    protected void fillBuffer() {
        response = response.replaceAll("\\s", "");
        // Only a "013" at the very start is removed, and only after whitespace is gone.
        if (response.startsWith("013")) {
            response = response.substring(3, response.length());
        }
        buffer.clear();

        int begin = 0;
        int end = 2;

        while (end <= response.length()) {
            String pair = response.substring(begin, end);
            // Pairs with a lowercase letter or a colon are skipped.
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
        // The first string contains a carriage return between two lines.
        return new String[]{"013 \r" + "0: 46 A3", "46 A3"};
    }

    /**
     * The value is an unsigned byte from 0 to 255. It comes from position 14 of buffer when buffer
     * has more than 14 entries; otherwise the method returns 0.
     */
    public int getByte14() {
        if (buffer != null && buffer.size() > 14) {
            return buffer.get(14);
        } else {
            return 0;
        }
    }
}
