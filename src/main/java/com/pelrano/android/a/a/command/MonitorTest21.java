/*
 * Sends the command text "06 21", turns the raw reply bytes into a whitespace-free hex string, and
 * reads three 16-bit words from it at character offsets 8, 12 and 16. fillBuffer splits the string
 * into byte values, but computeValue clears that buffer and reads the string directly.
 */
package com.pelrano.android.a.a.command;

import com.pelrano.android.dtc.command.ObdCommand;

public class MonitorTest21 extends ObdCommand {
    private int valueA = 0;
    private int valueB = 0;
    private int valueC = 0;

    public MonitorTest21() {
        super("06 21", 0);
    }

    /**
     * Reads the four hex digits starting at begin, e.g. "01F4" gives 500. Returns 0 when the
     * string is too short; Integer.decode throws on a non-hex digit.
     */
    private int readWord(int begin, String data) {
        if (data.length() < begin + 4) return 0;

        return Integer.decode("0x" + data.substring(begin, begin + 4));
    }

    @Override
    protected void computeValue() {
        response = response.replaceAll("\\s", ""); //removes all [ \t\n\x0B\f\r]
        buffer.clear();
        // Deletes each character that is followed by a colon, so frame markers such as "0:" vanish
        // and the offsets count over one continuous payload.
        String workData = response.replaceAll(".:", "");
        valueA = readWord(8, workData);
        valueB = readWord(12, workData);
        valueC = readWord(16, workData);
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
        return "";
    }

    @Override
    protected void fillBuffer() {
        response = response.replaceAll("\\s", ""); //removes all [ \t\n\x0B\f\r]
        if (response.startsWith("05B")) {
            response = response.substring(3, response.length());
        }

        buffer.clear(); //clear because we iterate in it

        int begin = 0;
        int end = 2;

        while (end <= response.length()) {
            String pair = response.substring(begin, end);
            if (pair.matches("([0-9A-F]{2})+"))
                buffer.add(Integer.decode("0x" + pair));
            begin = end;
            end += 2;
        }
    }

    @Override
    public String[] getAlternateCommands() {
        return new String[]{"00A \r0: 46 21", "46 21", "46 21"};
    }
}
