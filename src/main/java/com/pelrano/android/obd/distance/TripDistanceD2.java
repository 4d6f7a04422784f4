/*
 * Sends "21 D2" and reads a distance from four hex digits deep in the reply, printed with a "km"
 * suffix. A reply of 28 characters or fewer leaves distanceKm unchanged, at 0 first.
 */
package com.pelrano.android.obd.distance;

import com.pelrano.android.dtc.command.ObdCommand;

public class TripDistanceD2 extends ObdCommand {

    private int distanceKm = 0;

    /**
     * <p>Constructor for TripDistanceD2.</p>
     */
    public TripDistanceD2() {
        super("21 D2");
    }

    /** {@inheritDoc} */
    @Override
    protected void computeValue() {
        // distance is read as hex digits from the response
        if(this.response.length() > 28) {
            // Characters 25 to 28 are read as base 16, so if they read "01F4" the result is 500,
            // printed as "500km".
            distanceKm = Integer.parseInt(this.response.substring(25, 29), 16);
        }
    }

    /** {@inheritDoc} */
    @Override
    public String getFormattedValue() {
        return String.format("%d%s", distanceKm, "km");
    }


    @Override
    public String[] getAlternateCommands() {
        return new String[]{"61 D2"};
    }

}
