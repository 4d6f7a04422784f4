/*
 * Sends the "01 0F" request and decodes the reply with the inherited byte-minus-40 rule.
 */
package com.pelrano.android.obd.pid;

public class IntakeAirTemp extends TemperatureCommand {

  public IntakeAirTemp() {
    super("01 0F");
  }

}
