/*
 * Sends "01 3D" and decodes two bytes as (A*256+B)/10 − 40.
 */
package com.pelrano.android.obd.pid;

public class CatalystTempB2S1 extends TemperatureCommand {

  public CatalystTempB2S1() {
    super("01 3D");
  }

  @Override
  protected void computeValue() {
    celsius = (((buffer.get(2) * 256) + buffer.get(3) ) / 10) - 40;
  }

}
