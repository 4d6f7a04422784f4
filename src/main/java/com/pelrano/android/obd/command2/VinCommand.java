package com.pelrano.android.obd.command2;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * VIN (Vehicle Identification Number).
 */
public class VinCommand extends ObdCommand {

    private String vin = "";

    public VinCommand() {
        super("22 F1 90", 0);
    }

    @Override
    protected void computeValue() {
        StringBuilder v = new StringBuilder();

        // Skips the first two buffered bytes, so "62 F1 90 57 30" buffers F1 90 57 30 and yields
        // "W0".
        for (int i = 2; i < buffer.size(); i++) {
            v.append((char) buffer.get(i).intValue());
        }

        vin = v.toString().trim();
    }

    @Override
    protected void readBytes(byte[] buffer) {
        // Strip trailing null (0x00) bytes
        String r = new StringBuilder().toString();
        // trim() also drops spaces, CR and LF at either end, not only nulls.
        for (int i = 0; i < buffer.length; i++) {
            r += (char) buffer[i];
        }
        response = r.trim();
    }

    @Override
    public String getFormattedValue() {
        return vin;
    }

    @Override
    protected void fillBuffer() {
        // read string each two chars
        response = response.replaceAll("\\s", "");
        buffer.clear();

        // Starting at 2 skips the first hex pair, the response service byte.
        int begin = 2;
        int end = 4;

        while (end <= response.length()) {
            String temp = response.substring(begin, end);

            // Only two uppercase hex digits are kept; any other pair is skipped, and an odd
            // trailing character never forms a pair.
            if (temp.matches("([0-9A-F]{2})+"))
                buffer.add(Integer.decode("0x" + temp));

            begin = end;
            end += 2;
        }
    }

    @Override
    public String[] getAlternateCommands() {
        String[] alternateArray = new String[1];
        alternateArray[0] = "62 F1 90";
        return alternateArray;
    }

    public String getVin() {
        return vin;
    }

}
