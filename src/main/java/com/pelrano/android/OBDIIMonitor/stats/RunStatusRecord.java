/*
 * Wraps one CarRunStatus row identified by a sequence string. Construction or open loads the first
 * row with that Seq, or creates and saves a new one. Every setter writes a single field and saves
 * at once, so each call is a separate database write. Static helpers reopen the most recent row or
 * list recent sequence strings.
 */
package com.pelrano.android.OBDIIMonitor.stats;

import com.pelrano.android.bean.CarRunStatus;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RunStatusRecord {
    /**
     * If several rows share the sequence, the first one returned is used.
     */
    public RunStatusRecord(String seq){
        List<CarRunStatus> rows = DataSupport.where("Seq = ?", seq)
                .find(CarRunStatus.class);

        if(rows.size() > 0){
            status = rows.get(0);
        } else {
            status = new CarRunStatus();
            status.setSeq(seq);
            // A new row is saved immediately, so it exists even if no setter is ever called.
            status.save();
        }
    }

    /**
     * Returns null when the table is empty. Otherwise it reopens the row through its Seq, which
     * yields the first row with that sequence.
     */
    public static RunStatusRecord loadLatest(){
        CarRunStatus last = DataSupport.findLast(CarRunStatus.class);
        if(last != null)
            return new RunStatusRecord(last.getSeq());
        return null;
    }

    /**
     * Returns up to n sequence strings, newest id first, with fewer when the table holds fewer
     * rows.
     */
    public static ArrayList<String> getRecentSeqs(int n){
        List<CarRunStatus> rows = DataSupport.order("id desc")
                .limit(n)
                .find(CarRunStatus.class);
        ArrayList<String> result = new ArrayList<String>();
        for(int i = 0; i < rows.size(); i++) result.add(rows.get(i).getSeq());
        return result;
    }

    /**
     * Same effect as the constructor: a missing sequence creates and saves a new row.
     */
    public static RunStatusRecord open(String seq){ return new RunStatusRecord(seq); }

    private CarRunStatus status;

    public CarRunStatus getStatus(){ return status; }

    /**
     * Like every setter here, this saves the whole row right away, so the new value persists
     * without a separate save call.
     */
    public void setBatteryVoltage(float value){
        status.set电瓶电压(value);
        status.save();
    }
    public void setWarmUpNumber(int value){
        status.setWarm_Up_Number(value);
        status.save();
    }
    public void setMisfireTotal(Float value){
        status.set失火总次数(value);
        status.save();
    }
    public void setFaultAnalysis(String value){
        status.set故障分析(value);
        status.save();
    }
    public void setStartVoltage(float value){
        status.set启动电压(value);
        status.save();
    }
    public void setTroubleCode(String value){
        status.set故障码(value);
        status.save();
    }
    public void setChargingVoltage(float value){
        status.set发电电压(value);
        status.save();
    }
    public void setIntermittentCode(String value){
        status.set偶发故障码(value);
        status.save();
    }
    public void setMisfire1(float value){
        status.set失火1缸(value);
        status.save();
    }
    public void setVinCode(String value){
        status.setVinCode(value);
        status.save();
    }
    public void setMisfire2(float value){
        status.set失火2缸(value);
        status.save();
    }
    public void setMisfire3(float value){
        status.set失火3缸(value);
        status.save();
    }
    public void setMisfire4(float value){
        status.set失火4缸(value);
        status.save();
    }
    public void setMisfire5(float value){
        status.set失火5缸(value);
        status.save();
    }
    public void setMisfire6(float value){
        status.set失火6缸(value);
        status.save();
    }
    public void setAvgFuel(float value){
        status.set平均油耗(value);
        status.save();
    }
    /**
     * A zero run time is ignored and the previously stored value is kept. The other setters store
     * zero like any other value.
     */
    public void setRunTime(float value){
        if(value == 0) return;
        status.set运行时间(value);
        status.save();
    }
    public void setAirFuelRatio(float value){
        status.set空燃比值(value);
        status.save();
    }
    public void setTrip(float value){
        status.set行程(value);
        status.save();
    }
    public void setTotalMileage(float value){
        status.set累积里程(value);
        status.save();
    }
    /**
     * This stores its value in the cumulative run-time field, separate from the per-run field that
     * setRunTime writes.
     */
    public void setTotalRunTime(float value){
        status.set累积运行时间(value);
        status.save();
    }
    public void setO2Sensor(float value){
        status.set氧传感器(value);
        status.save();
    }
    public void setO2SwitchFrequency(float value){
        status.set氧传感器跳变频率(value);
        status.save();
    }
}
