/*
 * Collects running figures for a vehicle as a LitePal record carrying VinCode and Seq strings,
 * with every field starting at zero or an empty string. Several setters are accumulators rather
 * than plain assignments: some keep only the largest value seen, some ignore a zero input, and the
 * sensor and ratio setters keep both a maximum and a minimum. Calling these repeatedly with a
 * stream of readings therefore builds running extremes. The remaining setters overwrite, so
 * calling a plain setter on a field that an accumulator also feeds replaces whatever the
 * accumulator has built up.
 */
package com.pelrano.android.bean;

import org.litepal.crud.DataSupport;

public class CarRunStatus extends DataSupport {
    private String VinCode = "";

    public String getVinCode() {
        return VinCode;
    }

    public void setVinCode(String vinCode) {
        VinCode = vinCode;
    }

    private int Warm_Up_Number = 0;

    public String getSeq() {
        return Seq;
    }

    public void setSeq(String seq) {
        Seq = seq;
    }

    public int getWarm_Up_Number() {
        return Warm_Up_Number;
    }

    public void setWarm_Up_Number(int warm_Up_Number) {
        Warm_Up_Number = warm_Up_Number;
    }

    private String Seq = "";

    /**
     * Starts as an empty string, but the setter accepts null, so the getter maps a null back to
     * the empty string.
     */
    private String 偶发故障码 = "";

    public String get偶发故障码() {
        if (偶发故障码 == null)
            return "";
        return 偶发故障码;
    }

    public void set偶发故障码(String 偶发故障码) {
        this.偶发故障码 = 偶发故障码;
    }


    private String 协议 = "";

    public String get协议() {
        return 协议;
    }

    public void set协议(String 协议) {
        this.协议 = 协议;
    }

    /**
     * All start at 0.0f, and the minimum-tracking setters below treat 0 as meaning that no reading
     * has arrived yet.
     */
    private float 发电电压 = 0.0f, 启动电压 = 0.0f, 失火1缸 = 0.0f, 失火2缸 = 0.0f, 失火3缸 = 0.0f, 失火4缸 = 0.0f, 失火5缸 = 0.0f, 失火6缸 = 0.0f, 失火总次数 = 0.0f, 平均油耗 = 0.0f,
            电瓶电压 = 0.0f, 空燃比 = 0.0f,  累积运行时间 = 0.0f,  累积里程 = 0.0f, 行程 = 0.0f, 调表确认 = 0.0f, 运行时间 = 0.0f,
            最小空燃比 = 0.0f;
    private String 故障分析 = "", 故障码 = "";
    private float 最大氧传感器 = 0.0f, 最小氧传感器 = 0.0f, 氧传感器跳变频率 = 0.0f;


    /**
     * Keeps the highest value seen. For example, calls with 13.8, 14.2 and 13.9 leave 14.2. A
     * negative input never replaces the initial 0.
     */
    public void set发电电压(float 发电电压) {
        if (发电电压>this.发电电压)
        this.发电电压 = 发电电压;
    }

    /**
     * A zero reading is ignored so that an earlier non-zero value survives. Any other value,
     * including a negative one, overwrites it.
     */
    public void set启动电压(float 启动电压) {
        if (启动电压 == 0) return;
        this.启动电压 = 启动电压;
    }

    public void set失火1缸(float 失火1缸) {
        this.失火1缸 = 失火1缸;
    }

    public void set失火2缸(float 失火2缸) {
        this.失火2缸 = 失火2缸;
    }

    public void set失火3缸(float 失火3缸) {
        this.失火3缸 = 失火3缸;
    }

    public void set失火4缸(float 失火4缸) {
        this.失火4缸 = 失火4缸;
    }

    public void set失火5缸(float 失火5缸) {
        this.失火5缸 = 失火5缸;
    }

    public void set失火6缸(float 失火6缸) {
        this.失火6缸 = 失火6缸;
    }

    public void set失火总次数(float 失火总次数) {
        this.失火总次数 = 失火总次数;
    }

    public void set平均油耗(float 平均油耗) {
        this.平均油耗 = 平均油耗;
    }

    public void set故障分析(String 故障分析) {
        this.故障分析 = 故障分析;
    }

    public void set故障码(String 故障码) {
        this.故障码 = 故障码;
    }

    public void set最大氧传感器(float 最大氧传感器) {
        this.最大氧传感器 = 最大氧传感器;
    }

    public void set最小氧传感器(float 最小氧传感器) {
        this.最小氧传感器 = 最小氧传感器;
    }
    /**
     * Plain overwrite, which set空燃比值 uses to record its running minimum.
     */
    public void set最小空燃比(float value) {
        最小空燃比 = value;
    }

    /**
     * Non-positive readings are dropped and the maximum only grows. Because the minimum starts at
     * 0, the first positive value seeds it. Trace: 0.45, 0.1, 0.8 leaves the maximum at 0.8 and
     * the minimum at 0.1.
     */
    public void set氧传感器(float value) {
        if (value<=0) {
            return;
        }
        if (value>最大氧传感器) {
            this.最大氧传感器 = value;
        }
        if (value<get最小氧传感器() || get最小氧传感器() == 0) {
            this.最小氧传感器 = value;
        }
    }
    /**
     * Keeps only the largest value passed in, so smaller later readings are discarded.
     */
    public void set氧传感器跳变频率(float 氧传感器跳变频率) {
        if (氧传感器跳变频率>this.氧传感器跳变频率)
        this.氧传感器跳变频率 = 氧传感器跳变频率;
    }

    /**
     * Zero is ignored so an earlier reading is kept; any other value overwrites it.
     */
    public void set电瓶电压(float 电瓶电压) {
        if (电瓶电压 == 0)
            return;
        this.电瓶电压 = 电瓶电压;
    }

    /**
     * Unconditional overwrite of the same field that set空燃比值 treats as its running maximum.
     */
    public void set空燃比(float 空燃比) {
        this.空燃比 = 空燃比;
    }
    /**
     * Uses the same max/min tracking as set氧传感器, but the maximum is stored in 空燃比 and the minimum
     * goes through set最小空燃比. Trace: 14.7 then 12.5 leaves 空燃比 at 14.7 and 最小空燃比 at 12.5.
     */
    public void set空燃比值(float 空燃比) {
        if (空燃比<=0) {
            return;
        }
        if (空燃比>this.空燃比) {
            this.空燃比 = 空燃比;
        }
        if (空燃比<get最小空燃比() || get最小空燃比() == 0) {
            this.set最小空燃比(空燃比);
        }
    }


    /**
     * Accepts only a value larger than the stored one, so the figure never decreases; a smaller or
     * equal reading is silently dropped.
     */
    public void set累积运行时间(float 累积运行时间) {
        if (累积运行时间 > this.累积运行时间) {
            this.累积运行时间 = 累积运行时间;
        }
    }

    /**
     * Same grow-only rule: a reading at or below the stored figure is ignored.
     */
    public void set累积里程(float 累积里程) {
        if (累积里程 > this.累积里程) {
            this.累积里程 = 累积里程;
        }
    }
    public void set行程(float 行程) {
        this.行程 = 行程;
    }

    public void set调表确认(float 调表确认) {
        this.调表确认 = 调表确认;
    }

    public void set运行时间(float 运行时间) {
        this.运行时间 = 运行时间;
    }


    public float get发电电压() {
        return 发电电压;
    }

    public float get启动电压() {
        return 启动电压;
    }

    public float get失火1缸() {
        return 失火1缸;
    }

    public float get失火2缸() {
        return 失火2缸;
    }

    public float get失火3缸() {
        return 失火3缸;
    }

    public float get失火4缸() {
        return 失火4缸;
    }

    public float get失火5缸() {
        return 失火5缸;
    }

    public float get失火6缸() {
        return 失火6缸;
    }

    /**
     * Unlike the other getters, this returns a boxed Float. It is autoboxed from the primitive
     * field, so it is never null.
     */
    public Float get失火总次数() {
        return 失火总次数;
    }
    public float get平均油耗() {
        return 平均油耗;
    }

    public String get故障分析() {
        return 故障分析;
    }

    public String get故障码() {
        return 故障码;
    }

    public float get最大氧传感器() {
        return 最大氧传感器;
    }

    public float get最小氧传感器() {
        return 最小氧传感器;
    }

    public float get最小空燃比() {
        return 最小空燃比;
    }

    public float get氧传感器跳变频率() {
        return 氧传感器跳变频率;
    }

    public float get电瓶电压() {
        return 电瓶电压;
    }

    public float get空燃比() {
        return 空燃比;
    }

    public float get累积运行时间() {
        return 累积运行时间;
    }

    public float get累积里程() {
        return 累积里程;
    }

    public float get行程() {
        return 行程;
    }

    public float get调表确认() {
        return 调表确认;
    }

    public float get运行时间() {
        return 运行时间;
    }

}
