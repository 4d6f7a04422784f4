/*
 * Enumerates diagnostic actions, each pairing a string code with a label; only getCode is exposed,
 * and the coded entries share one prefix followed by a running number.
 */
package com.pelrano.android.dtc2;

public enum DiagnosticItem {
    无("" ,"无"),
    电子节气门自学习("100300001","电子节气门自学习"),
    加油("100300002","加油"),
    踩油门("100300003","踩油门"),
    开空调("100300004","开空调"),
    熄火("100300005","熄火"),
    蓝牙瞬断("100300006","蓝牙瞬断"),
    车况检测("100300007","车况检测"),
    清楚故障码检测("100300008","清楚故障码检测"),
    失火检测("100300009","失火检测"),
    排放检测("100300010","排放检测");

    private String code;
    private String label;

    DiagnosticItem(String code, String label) {
        this.code = code;
        this.label = label;
    }
    public String getCode() {
        return code;
    }
}
