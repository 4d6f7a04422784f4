/*
 * Matches any response that contains a question mark anywhere.
 */
package com.pelrano.android.response;

public class UnknownResponseError extends ObdResponseException {

  public UnknownResponseError() {
    super("?");
  }

}
