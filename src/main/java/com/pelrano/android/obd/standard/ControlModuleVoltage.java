package com.pelrano.android.obd.standard;

import com.pelrano.android.dtc.command.ObdCommand;
import com.pelrano.android.status.ReadStatus;

/**
 * Get the control module voltage of the OBD interface.
 */
public class ControlModuleVoltage extends ObdCommand {

    private float voltage = 0.0f;

    /**
     * Default ctor.
     */
    public ControlModuleVoltage() {
        super("01 42");
    }

    @Override
    protected void computeValue() {
        // With fewer than four entries the data bytes are missing. In that case the status is set
        // and the voltage keeps its previous value.
        if (buffer.size() < 4) {
            status = ReadStatus.读取不完整;
            return;
        }
        // The value is in millivolts. For example, 0x30 0x39 gives 12345, which becomes 12.345 and
        // is shown as "12.3v".
        voltage = ((buffer.get(2) * 256.0f) + buffer.get(3)) / 1000.0f;
    }

    @Override
    public String getFormattedValue() {
        return String.format("%.1f%s", getVoltage(), "v");
    }

    /**
     * <p>Getter for the field <code>voltage</code>.</p>
     *
     * @return a float.
     */
    public float getVoltage() {
        return voltage;
    }

}
