/*
 * Holds current trip totals in static fields that other code sets, and folds them into one LitePal
 * JSXGHistory row per calendar day. saveToday adds the held distance, fuel used and run time to
 * today's row, recomputes that day's average and marks the row unuploaded. The query helpers
 * return day rows newest first.
 */
package com.pelrano.android.OBDIIMonitor.stats;

import com.pelrano.android.bean.JSXGHistory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class FuelHistory {
    private static int runCount;
    private static float speedSum;
    private static float fuelSum;
    private static int sampleCount;
    private static boolean isRunning;
    private static float lastDistance;
    private static float lastFuel;
    /**
     * Of the static totals, saveToday reads only distance, fuelUsed and totalRunTime.
     */
    private static float distance;
    private static float fuelUsed;
    private static float fuelRate;
    private static int warmCount;
    private static int flagCount;
    private static int pendingCount;
    private static int idleCount;
    private static long totalRunTime;

    public FuelHistory(){
    }

    /**
     * Because days are stored as yyyy-MM-dd strings, descending text order is also
     * newest-date-first. At most n rows are returned.
     */
    public static List<JSXGHistory> getRecentHistory(int n){
        return DataSupport.where("day is not null")
                .order("day desc")
                .limit(n)
                .find(JSXGHistory.class);
    }

    /**
     * The setters replace the held totals, but this method adds them onto the stored row. Calling
     * it twice without new totals therefore counts the same values twice.
     */
    public static void saveToday(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf.format(new Date(System.currentTimeMillis()));
        JSXGHistory record;
        // The day string is the row key. If several rows share it, only the first one found is
        // updated.
        List<JSXGHistory> rows = DataSupport.where("day = ?", today).find(JSXGHistory.class);
        if(rows.size() > 0){
             record = rows.get(0);
        }else{
            record = new JSXGHistory();
        }

        record.setDistance(record.getDistance() + distance);
        record.setZongYouHao(record.getZongYouHao() + fuelUsed);
        // The average is taken from the accumulated day totals, not from this increment; it is 0
        // while the day has no distance, so there is no division by zero.
        record.setAvgYouHao(record.getDistance() > 0 ? record.getZongYouHao() / record.getDistance() * 100000 : 0);
        record.setCXSJ(record.getCXSJ() + totalRunTime);
        record.setDay(today);
        // Resetting the flag to 0 makes the updated day eligible for getUnuploadedHistory again.
        record.setHasUpload(0);
        record.save();
    }

    public static void setDistance(float distance){
        FuelHistory.distance = distance;
    }
    public static void setTotalRunTime(long time){
        FuelHistory.totalRunTime = time;
    }

    /**
     * Returns up to n dated rows, newest first, whose HasUpload is not 1.
     */
    public static List<JSXGHistory> getUnuploadedHistory(int n) {
        return DataSupport.where("day is not null and HasUpload != 1")
                .order("day desc")
                .limit(n)
                .find(JSXGHistory.class);
    }

    public static void setFuelRate(float fuelRate) {
        FuelHistory.fuelRate = fuelRate;
    }

    public static void setFuelUsed(float fuelUsed) {
        FuelHistory.fuelUsed = fuelUsed;
    }
}
