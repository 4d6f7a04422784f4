package com.pelrano.android.obd.command2;

import com.pelrano.android.dtc.command.ObdCommand;

public class FaultCounterCommand extends ObdCommand {

    int sum = 0;

    public FaultCounterCommand() {
        super("19 01 FF", 0);
    }

    @Override
    protected void computeValue() {
        String answer = getResponse().replaceAll("[\r\n]", "").replace(" ", "");
        // Without the 5901 marker nothing is added and sum keeps its value.
        if (!answer.contains("5901")) return;

        // Every chunk after a marker adds chars 4 to 8 as hex; "5901FF000003" adds 3. Text before
        // the first marker, such as a bus header, is skipped.
        String[] items = answer.split("5901");

        for (int i = 1; i < items.length; i++) {
            String item = items[i];
            if (item.length() >= 8) {
                // 16-bit count follows the two header bytes of each record
                int count = Integer.valueOf(item.substring(4, 8), 16);
                sum += count;
            }
        }
    }

    @Override
    public String getFormattedValue() {
        return "";
    }

    @Override
    public String[] getAlternateCommands() {
        String[] alternateArray = new String[1];
        alternateArray[0] = "59 01 XX";
        return alternateArray;
    }

}
