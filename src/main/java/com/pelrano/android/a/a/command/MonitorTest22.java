/*
 * Sends "06 22", splits the whitespace-free hex reply into byte values, and turns every byte after
 * the first two into a character, giving the trimmed text that getFormattedValue returns.
 */
package com.pelrano.android.a.a.command;

import com.pelrano.android.dtc.command.ObdCommand;

public class MonitorTest22 extends ObdCommand {
    private String result="";
    public MonitorTest22(){
        super("06 22", 2);
    }

    @Override
    protected void computeValue() {
        StringBuilder sb = new StringBuilder();
        // Starts at index 2 to skip the two leading bytes; e.g. [0x46, 0x22, 0x41, 0x42] yields
        // "AB", and a buffer of two or fewer bytes yields "".
        for (int i = 2; i < buffer.size(); i++) {
            sb.append((char) buffer.get(i).intValue());
        }
        result = sb.toString().trim();
    }


    @Override
    protected void readBytes(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            sb.append((char) bytes[i]);
        }
        response = sb.toString().trim();
    }

    @Override
    public String getFormattedValue() {
        return result;

    }

    @Override
    protected void fillBuffer()
    {
        response = response.replaceAll("\\s", ""); //removes all [ \t\n\x0B\f\r]
        if (response.startsWith("05B"))
        {
            response = response.substring(3, response.length());
        }

        buffer.clear(); //clear because we iterate in it

        int begin = 0;
        int end = 2;

        while (end <= response.length())
        {
            String pair = response.substring(begin, end);
            // Only uppercase hex pairs are kept; a pair such as "0:" is skipped, and an odd
            // trailing character is never read.
            if (pair.matches("([0-9A-F]{2})+"))
                buffer.add(Integer.decode("0x" + pair));
            begin = end;
            end += 2;
        }
    }

    @Override
    public String[] getAlternateCommands()
    {
        return new String[]{"00A \r0: 46 22","46 22"};
    }
}
