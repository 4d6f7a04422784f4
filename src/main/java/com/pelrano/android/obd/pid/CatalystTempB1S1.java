/*
 * Sends "01 3C" and decodes two bytes as (A*256+B)/10 − 40.
 */
package com.pelrano.android.obd.pid;

public class CatalystTempB1S1 extends TemperatureCommand {

  public CatalystTempB1S1() {
    super("01 3C");
  }

  @Override
  protected void computeValue() {
    celsius = (((buffer.get(2) * 256) + buffer.get(3) ) / 10) - 40;
  }

}
