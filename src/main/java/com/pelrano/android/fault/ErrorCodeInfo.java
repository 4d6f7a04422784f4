/*
 * Holds seven strings that the constructor sets once, with getters for only code, name, jjd and
 * jycs; the trouble-code list test reads code and name.
 */
package com.pelrano.android.fault;

/**
 * 故障码信息: 故障码、名称、紧急度(JJD)、建议措施(JYCS)等说明
 */
public class ErrorCodeInfo {

    private String code;
    private String name;
    private String jjd;
    private String cause;
    private String jycs;
    private String note;
    private String extra;

    /**
     * Arguments are stored as given and none is checked, so a null passed in comes back null from
     * its getter.
     */
    public ErrorCodeInfo(String code, String name, String jjd, String cause, String jycs, String note, String extra) {
        this.code = code;
        this.name = name;
        this.jjd = jjd;
        this.cause = cause;
        this.jycs = jycs;
        this.note = note;
        this.extra = extra;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getJjd() {
        return jjd;
    }

    public String getJycs() {
        return jycs;
    }
}
