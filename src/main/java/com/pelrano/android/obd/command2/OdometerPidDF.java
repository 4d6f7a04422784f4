/*
 * Reads a four-byte counter from each response line that does not start with 7F, divides it by 64
 * into distanceKm, and shows it as a plain integer. If several lines qualify, the last one wins.
 */
package com.pelrano.android.obd.command2;

import com.pelrano.android.dtc.command.ObdCommand;

import java.util.ArrayList;

public class OdometerPidDF extends ObdCommand {

    /**
     * Stays 0 until a line that does not start with 7F is parsed.
     */
    private long distanceKm = 0;

    /**
     * <p>Constructor for OdometerPidDF.</p>
     */
    public OdometerPidDF() {
        super("1A DF", 0);
    }

    /** {@inheritDoc} */
    @Override
    protected void computeValue() {
        String[] lines = response.split("\n");
        for(String line:lines){
            // skip lines that start with 7F
            if(!line.startsWith("7F")){
                ArrayList<Integer> lineBytes = parseHexBytes(line);
                // Bytes 2 to 5 form one big-endian number: 00 00 19 00 gives 0x1900, which is
                // 6400.
                int odometer = lineBytes.get(2)*256*256*256+lineBytes.get(3)*256*256+lineBytes.get(4)*256+lineBytes.get(5);
                // Integer division, so both 6400 and 6463 give 100.
                distanceKm = odometer/64;
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public String getFormattedValue() {
        return String.format("%d", distanceKm);
    }



    @Override
    public String[] getAlternateCommands() {
        return new String[]{"5A DF","7F DF"};
    }

    /**
     * <p>Getter for the field <code>distanceKm</code>.</p>
     *
     * @return a float.
     */
    public float getDistanceKm() {
        return distanceKm;
    }
}
