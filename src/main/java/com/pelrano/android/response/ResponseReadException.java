/*
 * An unchecked exception whose message prefixes the raw response text with a fixed read-error
 * label.
 */
package com.pelrano.android.response;

public class ResponseReadException extends RuntimeException {

  public ResponseReadException(String raw) {
    super("Error reading response: " + raw);
  }

}
