/*
 * Lists vehicle running states, each with a string code and a display name; the two warm-up
 * constants show the same display name but keep separate codes.
 */
package com.pelrano.android.dtc2;

public enum CarState {
    未知("100200000","未知"),
    开锁("100200001","开锁"),
    上电("100200002","上电"),
    启动("100200003","启动"),
    暖机怠速("100200004","暖机"),
    怠速("100200005","怠速"),
    行驶("100200006","行驶"),
    停机("100200007","停机"),
    暖机行驶("100200008","暖机");

    private String name;
    private String code;

    CarState(String code, String name) {
        this.code = code;
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
