/*
 * A response error whose matches() looks for "UNABLE TO CONNECT", ignoring whitespace and case.
 */
package com.pelrano.android.response;

public class ConnectError extends ObdResponseException {

  public ConnectError() {
    super("UNABLE TO CONNECT");
  }

}
