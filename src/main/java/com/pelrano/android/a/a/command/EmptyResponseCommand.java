/*
 * Sends "06 35" and keeps no value. computeValue does nothing, and getFormattedValue always
 * returns an empty string, whatever the reply.
 */
package com.pelrano.android.a.a.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * Generic command with empty response
 */
public class EmptyResponseCommand extends ObdCommand {
    /**
     * <p>Constructor for EmptyResponseCommand.</p>
     */
    public EmptyResponseCommand() {
        super("06 35", 7);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void computeValue() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFormattedValue() {
        return "";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getAlternateCommands() {
        return new String[]{"46 35"};
    }
}
