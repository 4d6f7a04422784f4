package com.pelrano.android.obd.distance;

import com.pelrano.android.dtc.command.ObdCommand;

public class OdometerPidE101 extends ObdCommand {

    private int distanceKm = 0;

    /**
     * <p>Constructor for OdometerPidE101.</p>
     */
    public OdometerPidE101() {
        super("22 E1 01");
    }

    /** {@inheritDoc} */
    @Override
    protected void computeValue() {
        // strip whitespace before reading the hex digits
        String compactResponse = this.response.replaceAll("\\s","");
        // At least 12 characters must remain after whitespace is removed; shorter replies keep the
        // previous value.
        if(compactResponse.length() > 11) {
            // Five hex digits at index 6 to 10, such as "186A0", give 100000.
            distanceKm = Integer.parseInt(compactResponse.substring(6, 11), 16);
        }
    }

    /** {@inheritDoc} */
    @Override
    public String getFormattedValue() {
        return String.format("%d%s", distanceKm, "km");
    }


    @Override
    public String[] getAlternateCommands() {
        return new String[]{"62 E1 01"};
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
