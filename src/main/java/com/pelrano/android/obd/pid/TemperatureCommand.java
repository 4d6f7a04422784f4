/*
 * Base class for temperature readings. Subclasses pass their request string, computeValue turns
 * the response buffer into celsius, and getFormattedValue renders the result in Celsius or
 * Fahrenheit according to useImperialUnits.
 */
package com.pelrano.android.obd.pid;

import com.pelrano.android.dtc.command.ObdCommand;
import com.pelrano.android.status.ReadStatus;

public abstract class TemperatureCommand extends ObdCommand {

  public float celsius = 0;

  public TemperatureCommand(String command) {
    super(command);
  }


  /**
   * A reply shorter than three bytes marks the read as incomplete and leaves celsius unchanged.
   * Otherwise the third byte minus 40 is used; for example, 0x5A (90) gives 50.
   */
  @Override
  protected void computeValue() {
    if (buffer.size() < 3) {
      status = ReadStatus.读取不完整;
    } else {
      celsius = buffer.get(2) - 40;
    }
  }

  @Override
  public String getFormattedValue() {
    String result;

    if (useImperialUnits) {
      result = String.format("%.1f%s", getFahrenheit(), "F");
    }
    else {
      // Celsius is shown with no decimals and Fahrenheit with one.
      result = String.format("%.0f%s", celsius, "C");
    }

    return result;
  }

  public float getCelsius() {
    return celsius;
  }

  /**
   * For example, 100 C gives 100*1.8+32 = 212 F.
   */
  public float getFahrenheit() {
    return celsius * 1.8F + 32F;
  }

}
