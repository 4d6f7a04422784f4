/*
 * A response error whose matches() looks for "BUS INIT... ERROR", ignoring whitespace and case.
 */
package com.pelrano.android.response;

public class BusInitError extends ObdResponseException {

  public BusInitError() {
    super("BUS INIT... ERROR");
  }

}
