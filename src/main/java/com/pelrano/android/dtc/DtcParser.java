package com.pelrano.android.dtc;

/*
 * Decodes raw ECU responses into diagnostic trouble codes.
 */
public class DtcParser {

    /*
     * First identifier in generic DTC
     */
    protected static final char[] dtcPrefixes = new char[] { 'P', 'C', 'B',
            'U' };

    /*
     * DTC hex to char map
     */
    protected static final char[] hexChars = "0123456789ABCDEF".toCharArray();

    /**
     * Return the value of a hex digit shifted into the high nibble of a byte
     *
     * @param hexDigit the hex digit to process
     * @return the digit's value as the high nibble of a byte
     */
    private static byte hexDigitHighNibble(char hexDigit) {
        // A non-hex character gives -1, which shifts to all high bits set and decodes as U3.
        return (byte) (Character.digit(hexDigit, 16) << 4);
    }

    /**
     * Parse a 4 hex digit ECU response into a valid diagnostic trouble code.
     *
     * @param rawCode the raw ECU response, e.g. <code>"010C"</code>
     * @return a string representation of the diagnostic trouble code, e.g.
     *         <code>"P010C"</code>
     */
    public static String decodeDtc(String rawCode) {
        String dtc = "";

        // responses starting with 43 yield no code
        if (rawCode.startsWith("43")) {
            return dtc;
        }

        // Get high nibble of first byte
        // Bits 78 of first byte define the type of DTC
        byte firstByte = hexDigitHighNibble(rawCode.charAt(0));
        // Top two bits of the first digit pick the letter and the next two pick the digit: 'D' is
        // 1101, so "D123" becomes "U1123".
        dtc += dtcPrefixes[(firstByte & 0b11000000) >> 6];
        // Bits 54 of first byte
        dtc += hexChars[(firstByte & 0b00110000) >> 4];
        // Last 3 hex digits of DTC are copied directly
        dtc += rawCode.substring(1, 4);
        return dtc;
    }
}
