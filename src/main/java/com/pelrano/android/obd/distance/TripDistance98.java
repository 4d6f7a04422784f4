/*
 * Sends "21 98" and reads a distance from three hex digits of the reply, printed with a "km"
 * suffix. A reply of six characters or fewer leaves distanceKm unchanged, at 0 first.
 */
package com.pelrano.android.obd.distance;

import com.pelrano.android.dtc.command.ObdCommand;

public class TripDistance98 extends ObdCommand {

    private int distanceKm = 0;

    /**
     * <p>Constructor for TripDistance98.</p>
     */
    public TripDistance98() {
        super("21 98");
    }

    /** {@inheritDoc} */
    @Override
    protected void computeValue() {
        // distance is read as hex digits from the response
        if(this.response.length() > 6) {
            // Characters 4 to 6 are read as base 16, so "619801F" yields "01F", which is 31 and
            // prints as "31km".
            distanceKm = Integer.parseInt(this.response.substring(4, 7), 16);
        }
    }

    /** {@inheritDoc} */
    @Override
    public String getFormattedValue() {
        return String.format("%d%s", distanceKm, "km");
    }


    @Override
    public String[] getAlternateCommands() {
        return new String[]{"61 98"};
    }

}
