/*
 * Sends request 06 42 and turns its reply into text in three steps. readBytes keeps the raw bytes
 * as a trimmed string in response, fillBuffer converts that string to byte values in buffer, and
 * computeValue reads those values as character codes into result. Each step reads what the one
 * before it left, so the steps only work in that order.
 */
package com.pelrano.android.a.a.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * Reads monitor test 42 and exposes the reply bytes as text.
 */
public class Monitor42Command extends ObdCommand {
    private String result="";
    public Monitor42Command(){
        super("06 42", 1);
    }

    @Override
    protected void computeValue() {
        StringBuilder sb = new StringBuilder();
        // The first two buffer entries are skipped and the rest are taken as character codes, so
        // 0x31 0x32 gives "12".
        for (int i = 2; i < buffer.size(); i++) {
            sb.append((char) buffer.get(i).intValue());
        }
        result = sb.toString().trim();
    }


    @Override
    protected void readBytes(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // Each byte is cast straight to a char, with no charset decoding.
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
        // For "05B 0: 46 21 31 32" this gives "05B0:46213132", then "0:46213132" after the prefix
        // cut. The pair "0:" is dropped and 46, 21, 31 and 32 are kept.
        response = response.replaceAll("\\s", ""); //removes all [ \t\n\x0B\f\r]
        // A leading "05B" is cut off so that the remaining text splits into byte pairs.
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
            // Only uppercase hex pairs are kept. Any other two-character step is dropped, and an
            // odd last character is ignored.
            if (pair.matches("([0-9A-F]{2})+"))
                buffer.add(Integer.decode("0x" + pair));
            begin = end;
            end += 2;
        }
    }

    @Override
    public String[] getAlternateCommands()
    {
        return new String[]{"00A \r0: 46 21","46 21"};
    }
}
