/*
 * Sends "09 02" and builds the reply into a text value. readBytes keeps the raw characters, and
 * fillBuffer merges the repeated line headers of a multi-line reply before decoding uppercase hex
 * pairs into buffer. computeValue turns the entries after the first two into characters, and
 * getVin and getFormattedValue return that text. matchesHeader checks a header against the strings
 * from getAlternateCommands.
 */
package com.pelrano.android.a.a.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * Vehicle Identification Number (VIN)
 */
public class VinCommand extends ObdCommand {

    /**
     * Shared by getVin and getFormattedValue; "" until computeValue runs.
     */
    private String vin = "";

    /**
     * <p>Constructor for VinCommand.</p>
     */
    public VinCommand() {
        super("09 02", 5);
    }

    /** {@inheritDoc} */
    @Override
    protected void computeValue() {
        StringBuilder sb = new StringBuilder();

        // ignore first two bytes of the response
        for (int i = 2; i < buffer.size(); i++) {
            sb.append((char) buffer.get(i).intValue());
        }

        // trim also removes leading or trailing bytes at or below 0x20, such as a leftover
        // sequence byte.
        vin = sb.toString().trim();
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
        return vin;
    }

    /**
     * Returns true when header is non-empty and starts with any entry of getAlternateCommands. A
     * null or empty header returns false.
     */
    public boolean matchesHeader(String header) {
        final String[] commands = getAlternateCommands();
        for (int i = 0; i < commands.length; i++) {
            if (header != null && header.length() > 0 && header.startsWith(commands[i])) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void fillBuffer() {
        // Works only on the spaced text, before whitespace is removed. Example: "49 02 01 00 00 00
        // 57 49 02 02 41 42" becomes "49 02 01 57 41 42". Decoding then gives 0x49, 0x02, 0x01,
        // 0x57, 0x41 and 0x42, and after skipping two entries and trimming 0x01, the value is
        // "WAB".
        if (response.startsWith("49 02 01 00 00 00")) {
            response = response.replace("49 02 01 00 00 00", "49 02 01");

            // replace is literal and removes every occurrence, but only where the trailing space
            // is present.
            response = response.replace("49 02 02 ", "");
            response = response.replace("49 02 03 ", "");
            response = response.replace("49 02 04 ", "");
            response = response.replace("49 02 05 ", "");
        }

        response = response.replaceAll("\\s", "");

        // Example: "014 0: 49 02" becomes "0:4902"; the "0:" pair is then skipped.
        if (response.startsWith("014")) {
            response = response.substring(3, response.length());
        }

        buffer.clear();

        int begin = 0;
        int end = 2;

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
        // The first entry joins two lines with a carriage return, and matchesHeader tests for it
        // as a prefix.
        return new String[]{"014 \r" + "0: 49 02", "49 02"};
    }

    /**
     * <p>getVin.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getVin() {
        return vin;
    }

}
