/*
 * Pairs a command code string with the Android Handler supplied alongside it; the constructor sets
 * both, and setters can replace either later, since neither field is final.
 */
package com.pelrano.android.bean;

import android.os.Handler;

public class OBDTask {
    private String CommandCode;
    private Handler mHandler;

    public OBDTask(String commandCode, Handler mHandler) {
        CommandCode = commandCode;
        this.mHandler = mHandler;
    }

    public String getCommandCode() {
        return CommandCode;
    }

    public Handler getmHandler() {
        return mHandler;
    }

    public void setCommandCode(String commandCode) {
        CommandCode = commandCode;
    }

    public void setmHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }
}
