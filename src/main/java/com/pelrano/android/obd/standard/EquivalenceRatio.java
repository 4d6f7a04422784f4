package com.pelrano.android.obd.standard;

import com.pelrano.android.dtc.command.ObdCommand;

public class EquivalenceRatio extends ObdCommand {

    private double ratio = 0.0;

    /**
     * Default ctor.
     */
    public EquivalenceRatio() {
        super("01 44");
    }

    /**
     * Needs at least four entries. The two data bytes form a 16-bit value divided by 32768, so
     * 0x80 0x00 gives 1.0.
     */
    @Override
    protected void computeValue() {
        // ignore first two bytes [hh hh] of the response
        ratio = ((buffer.get(2) * 256 + buffer.get(3)) / 32768f);
    }

    @Override
    public String getFormattedValue() {
        return String.format("%.1f%s", getRatio(), "");
    }

    /**
     * @return a {@link Double} representing the precise ratio calculated by
     *         the ECU.
     */
    public double getRatio() {
        return ratio;
    }

}
