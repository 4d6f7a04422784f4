/*
 * Sends "22 20 13" and reads a distance from four hex digits of the reply, printed with a "km"
 * suffix. A reply of nine characters or fewer leaves distanceKm unchanged, at 0 first.
 */
package com.pelrano.android.obd.distance;

import com.pelrano.android.dtc.command.ObdCommand;

public class OdometerPid2013 extends ObdCommand {

    private int distanceKm = 0;

    /**
     * <p>Constructor for OdometerPid2013.</p>
     */
    public OdometerPid2013() {
        super("22 20 13");
    }

    /** {@inheritDoc} */
    @Override
    protected void computeValue() {
        // distance is read as hex digits from the response
        if(this.response.length() > 9) {
            // Characters 6 to 9 are read as base 16, so "62201300C8" yields "00C8", which is 200
            // and prints as "200km".
            distanceKm = Integer.parseInt(this.response.substring(6, 10), 16);
        }
    }

    /** {@inheritDoc} */
    @Override
    public String getFormattedValue() {
        return String.format("%d%s", distanceKm, "km");
    }


    @Override
    public String[] getAlternateCommands() {
        return new String[]{"62 20 13"};
    }

}
