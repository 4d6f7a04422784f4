/*
 * Shares the literal "NO DATA" through a public static, non-final field.
 */
package com.pelrano.android.dtc;

public class NoDataMessage {

    public static String NO_DATA_TEXT = "NO DATA";
}
