/*
 * A ByteArrayOutputStream with a one-byte append; toByteArray, reset and size are inherited.
 */
package com.pelrano.android.util;

import java.io.ByteArrayOutputStream;

/**
 * Collects the bytes of one adapter reply until its '>' prompt.
 */
public class ResponseBuffer extends ByteArrayOutputStream {

    public void append(byte b) {
        write(b);
    }
}
