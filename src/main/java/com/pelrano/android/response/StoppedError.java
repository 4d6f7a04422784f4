/*
 * A response error whose matches() looks for "STOPPED", ignoring whitespace and case.
 */
package com.pelrano.android.response;

public class StoppedError extends ObdResponseException {

  public StoppedError() {
    super("STOPPED");
  }

}
