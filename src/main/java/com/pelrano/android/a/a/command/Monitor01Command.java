/*
 * Sends "06 01" and turns the reply into text. readBytes copies the raw bytes into response as
 * characters, fillBuffer decodes hex pairs from the start of response into buffer, and
 * computeValue converts every entry after the first two into a character. computeValue depends on
 * fillBuffer having run first, since it reads only buffer.
 */
package com.pelrano.android.a.a.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * <p>Monitor01Command class.</p>
 */
public class Monitor01Command extends ObdCommand {

    /**
     * Empty until computeValue stores a result.
     */
    private String result = "";

    /**
     * <p>Constructor for Monitor01Command.</p>
     */
    public Monitor01Command() {
        super("06 01", 0);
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

        // Example: the reply "46 01 41 42" yields buffer 0x46, 0x01, 0x41, 0x42, and the result is
        // "AB".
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
        buffer.clear();

        // Pairs are read from index 0 in steps of two; an odd last character is dropped.
        int begin = 0;
        int end = 2;

        while (end <= response.length()) {
            String pair = response.substring(begin, end);
            // Lowercase or non-hex pairs are skipped, so the buffer indexes can shift.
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
        // The first string has a carriage return between its two lines.
        return new String[]{"05B \r" + "0: 46 01", "46 01"};
    }

}
