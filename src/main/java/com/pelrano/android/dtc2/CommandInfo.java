/*
 * Turns a code into a record of seven strings by searching a fixed series of code enums, so
 * callers get one shape whichever enum holds the code. The search order sets precedence: a code
 * present in several enums resolves to the first enum checked. Each match yields a new record, and
 * setters let its fields be changed afterwards.
 */
package com.pelrano.android.dtc2;

/**
 * Details of a command, looked up by its code across the command enums.
 */
public class CommandInfo {

    private String code;
    private String name;
    private String category;
    private String subtype;
    private String mode;
    private String priority;
    private String timeout;

    /**
     * Package-private, so records are built by findByCode or by other classes in this package; the
     * last five values are stored through the setters.
     */
    CommandInfo(String code, String name, String category, String subtype, String mode, String priority, String timeout) {
        this.code = code;
        this.name = name;
        setCategory(category);
        setSubtype(subtype);
        setMode(mode);
        setPriority(priority);
        setTimeout(timeout);
    }

    /**
     * Searches the command enums in order for the trimmed code.
     * Returns null if code is null or no match is found.
     */
    public static CommandInfo findByCode(final String code) {
        if (code == null) return null;
        // Surrounding whitespace is ignored, so "  ABC " is compared as "ABC"; the enum codes
        // themselves are compared exactly as stored.
        String target = code.trim();
        for (CommandSetF m : CommandSetF.values()) {
            // equals is called on target, so an enum constant whose code is null fails to match
            // instead of throwing.
            if (target.equals(m.getCode()))
                return new CommandInfo(m.getCode(), m.getName(), m.getCategory(), m.getSubtype(), m.getMode(), m.getPriority(), m.getTimeout());
        }
        for (CommandSetG m : CommandSetG.values()) {
            if (target.equals(m.getCode()))
                return new CommandInfo(m.getCode(), m.getName(), m.getCategory(), m.getSubtype(), m.getMode(), m.getPriority(), m.getTimeout());
        }
        for (CommandSetH m : CommandSetH.values()) {
            if (target.equals(m.getCode()))
                return new CommandInfo(m.getCode(), m.getName(), m.getCategory(), m.getSubtype(), m.getMode(), m.getPriority(), m.getTimeout());
        }
        for (CommandSetI m : CommandSetI.values()) {
            if (target.equals(m.getCode()))
                return new CommandInfo(m.getCode(), m.getName(), m.getCategory(), m.getSubtype(), m.getMode(), m.getPriority(), m.getTimeout());
        }
        for (DtcCode m : DtcCode.values()) {
            // Diagnostic-code entries are fitted into the same fields: the description becomes the
            // name, and status, cause, remedy, note and extra fill category, subtype, mode,
            // priority and timeout, in that order.
            if (target.equals(m.getCode()))
                return new CommandInfo(m.getCode(), m.getDescription(), m.getStatus(), m.getCause(), m.getRemedy(), m.getNote(), m.getExtra());
        }
        for (DtcCode2 m : DtcCode2.values()) {
            // The five extra values fill category through timeout by position, so for these codes
            // those getters return the enum's extras, not command settings.
            if (target.equals(m.getCode()))
                return new CommandInfo(m.getCode(), m.getDescription(), m.getExtra1(), m.getExtra2(), m.getExtra3(), m.getExtra4(), m.getExtra5());
        }
        for (CommandSetL m : CommandSetL.values()) {
            if (target.equals(m.getCode()))
                return new CommandInfo(m.getCode(), m.getName(), m.getCategory(), m.getSubtype(), m.getMode(), m.getPriority(), m.getTimeout());
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getPriority() {
        return priority;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public String getTimeout() {
        return timeout;
    }
}
