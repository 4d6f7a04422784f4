/*
 * Sends the "01 05" request and decodes the reply with the inherited byte-minus-40 rule.
 */
package com.pelrano.android.obd.pid;

public class CoolantTemp extends TemperatureCommand {

  public CoolantTemp() {
    super("01 05");
  }


}
