/*
 * Matches any response containing "ERROR", so it also matches a "BUS INIT... ERROR" reply.
 */
package com.pelrano.android.response;

public class GeneralError extends ObdResponseException {

  public GeneralError() {
    super("ERROR");
  }

}
