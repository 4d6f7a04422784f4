/*
 * Sends "09 08" and reads up to twenty 16-bit words from the reply text. All parsing happens in
 * computeValue: it strips whitespace and a leading "02B", removes frame markers, and decodes four
 * hex digits at a time. fillBuffer does nothing, so the byte buffer stays empty.
 */
package com.pelrano.android.a.a.command;

import com.pelrano.android.dtc.command.ObdCommand;

public class VehicleInfoTest extends ObdCommand {
    private int value1 = 0;
    private int value2 = 0;
    private int value3 = 0;
    private int value4 = 0;
    private int value5 = 0;
    private int value6 = 0;
    private int value7 = 0;
    private int value8 = 0;
    private int value9 = 0;
    private int value10 = 0;
    private int value11 = 0;
    private int value12 = 0;
    private int value13 = 0;
    private int value14 = 0;
    private int value15 = 0;
    private int value16 = 0;
    private int value17 = 0;
    private int value18 = 0;
    private int value19 = 0;
    private int value20 = 0;

    public VehicleInfoTest() {
        super("09 08", 0);
    }

    /**
     * Returns the four hex digits at begin as a number, e.g. "0A10" gives 2576, or 0 when fewer
     * than four characters remain.
     */
    private int readWord(int begin, String data) {
        if (data.length() < begin + 4) return 0;

        return Integer.decode("0x" + data.substring(begin, begin + 4));
    }

    @Override
    protected void computeValue() {
        response = response.replaceAll("\\s", ""); //removes all [ \t\n\x0B\f\r]
        if (response.startsWith("02B")) {
            response = response.substring(3, response.length());
        }
        buffer.clear();
        // Any character followed by a colon is removed, so frame markers such as "0:" do not shift
        // the word offsets.
        String workData = response.replaceAll(".:", "");
        // Words sit at offsets 6, 10, and so on up to 82, four characters apart. With 50
        // characters of data, value1 to value11 are read (value11 spans characters 46 to 49), and
        // value12 onward stay 0.
        value1 = readWord(6, workData);
        value2 = readWord(10, workData);
        value3 = readWord(14, workData);
        value4 = readWord(18, workData);
        value5 = readWord(22, workData);
        value6 = readWord(26, workData);
        value7 = readWord(30, workData);
        value8 = readWord(34, workData);
        value9 = readWord(38, workData);
        value10 = readWord(42, workData);
        value11 = readWord(46, workData);
        value12 = readWord(50, workData);
        value13 = readWord(54, workData);
        value14 = readWord(58, workData);
        value15 = readWord(62, workData);
        value16 = readWord(66, workData);
        value17 = readWord(70, workData);
        value18 = readWord(74, workData);
        value19 = readWord(78, workData);
        value20 = readWord(82, workData);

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
        // the response is parsed as text in computeValue()
    }

    @Override
    public String[] getAlternateCommands() {
        return new String[]{"028 \r0: 49 08", "49 08"};
    }
}
