/*
 * The outcome of reading a command reply. Each constant stores two texts, and TemperatureCommand
 * uses 读取不完整 for replies under three bytes.
 */
package com.pelrano.android.status;

public enum ReadStatus {
    正常("正常","正常"),
    NODATA("NODATA","NODATA"),
    读取不完整("读取不完整","读取不完整");

    private String chineseText;
    private String englishText;

    ReadStatus(String chineseText, String englishText) {
        this.chineseText = chineseText;
        this.englishText = englishText;
    }

}
