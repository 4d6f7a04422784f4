/*
 * Sends "05 01" with 15 cycles and reads the reply bytes as text. readBytes keeps any 7F 01 12
 * prefix, run cuts the "N:" frame markers, and fillBuffer keeps only uppercase hex pairs.
 * computeValue skips the first two bytes and maps each remaining one to a char, so [0x45, 0x01,
 * 0x41, 0x42] gives "AB".
 */
package com.pelrano.android.dtc.command.custom;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * ECU 扩展命令
 */
public class CustomCommand0501 extends ObdCommand {

    private String text = "";

    public CustomCommand0501() {
        super("05 01",15);
    }

    @Override
    protected void computeValue() {
        StringBuilder res = new StringBuilder();
        // ignore first two bytes of the response

        for (int i = 2; i < buffer.size(); i++) {
            char c = (char) buffer.get(i).intValue();
            res.append(c);//转为字符
        }
        this.text = res.toString().trim();
    }

    /*
     * 保留原始返回内容，不去掉 7F 01 12 前缀
     */
    @Override
    protected void readBytes(byte[] data) {
        StringBuilder res = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            char c = (char) data[i];//转为字符
            res.append(c);
        }
        this.response = res.toString().trim();
    }

    @Override
    public String getFormattedValue() {
        return this.text;
    }

    @Override
    protected void fillBuffer() {
        response = response.replaceAll("\\s", "");
        // Drops a leading "05B" header. When the reply held "0:", run has already cut the text
        // before it, so this only matters for replies without "0:".
        if (response.startsWith("05B")) {
            response = response.substring(3,response.length());
        }
        String pair = "";
        buffer.clear();
        for (int i = 0, next = 2; next <= response.length(); i = next, next += 2) {
            pair = response.substring(i, next);
            if (pair.matches("([0-9A-F]{2})+")) {
                buffer.add(Integer.decode("0x" + pair));
            }
        }
    }

    @Override
    public String[] getAlternateCommands() {
        return new String[] {
                "05B \r0: 45 01"
                ,
                "45 01"
        };
    }

}
