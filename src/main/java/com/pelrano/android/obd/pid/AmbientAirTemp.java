/*
 * Sends the "01 46" request and decodes the reply with the inherited byte-minus-40 rule.
 */
package com.pelrano.android.obd.pid;

public class AmbientAirTemp extends TemperatureCommand {

  public AmbientAirTemp() {
    super("01 46");
  }


}
