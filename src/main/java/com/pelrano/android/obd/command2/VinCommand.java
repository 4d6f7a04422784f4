/*
 * Reads the VIN in three steps. readBytes turns raw bytes into response text, fillBuffer parses
 * hex pairs into buffer values, and computeValue maps those values back to characters stored in
 * vin.
 */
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
        StringBuilder vinText = new StringBuilder();

        // For "62F19031...", the buffer holds F1, 90, 31 and so on. Starting at 2 skips F1 and 90,
        // so the VIN begins with '1'.
        for (int i = 2; i < buffer.size(); i++) {
            vinText.append((char) buffer.get(i).intValue());
        }

        vin = vinText.toString().trim();
    }

    @Override
    protected void readBytes(byte[] data) {
        // Strip trailing null (0x00) bytes
        String text = "";
        for (int i = 0; i < data.length; i++) {
            text += (char) data[i];
        }
        // trim also removes leading spaces and control characters.
        response = text.trim();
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

        // Starting at 2 skips the first two characters. Pairs that are not two uppercase hex
        // digits are dropped without shifting later pairs.
        int begin = 2;
        int end = 4;

        while (end <= response.length()) {
            String hexPair = response.substring(begin, end);

            if (hexPair.matches("([0-9A-F]{2})+"))
                buffer.add(Integer.decode("0x" + hexPair));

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
