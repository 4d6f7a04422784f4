/*
 * Wraps the request "14 FF 00" as a command whose only alternate is "54 FF 00", each byte after
 * the first unchanged; nothing is parsed and getFormattedValue always returns null.
 */
package com.pelrano.android.obd.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * Clear DTC.
 */
public class ClearDtcSpecialCommand extends ObdCommand {
  /**
   * <p>Constructor for ClearDtcSpecialCommand.</p>
   */
  public ClearDtcSpecialCommand() {
    super("14 FF 00");
  }

  /** {@inheritDoc} */
  @Override
  public String getFormattedValue() {
    return null;
  }

  /** {@inheritDoc} */
  @Override
  protected void computeValue() {

  }

  /** {@inheritDoc} */
  @Override
  public String[] getAlternateCommands() {
    return new String[]{"54 FF 00"};
  }



}
