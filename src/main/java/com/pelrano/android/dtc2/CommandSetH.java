/*
 * Holds command entries as code and name pairs with five more string attributes. The other
 * attributes start as empty strings and nothing in the enum assigns them.
 */
package com.pelrano.android.dtc2;

/** A catalogue that CommandInfo.findByCode searches, with no entries. */
public enum CommandSetH {
    /**
     * The lone semicolon ends an empty constant list, which Java requires before fields and a
     * constructor can follow.
     */
    ;

    private String code;
    private String name;
    private String category = "";
    private String subtype = "";
    private String mode = "";
    private String priority = "";
    private String timeout = "";

    /**
     * Only code and name come from a constant's arguments; the rest keep their empty defaults.
     */
    CommandSetH(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getMode() {
        return mode;
    }

    public String getPriority() {
        return priority;
    }

    public String getTimeout() {
        return timeout;
    }
}
