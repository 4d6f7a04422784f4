/*
 * Binds ObdResponseException to NoDataMessage.NO_DATA_TEXT; it takes no arguments, so every
 * instance carries the same text.
 */
package com.pelrano.android.response;

import com.pelrano.android.dtc.NoDataMessage;

public class NoDataError extends ObdResponseException {

  public NoDataError() {
    // This matches replies containing the shared no-data text after normalizing.
    super(NoDataMessage.NO_DATA_TEXT);
  }

}
