package com.pelrano.android.OBDIIMonitor.application;

/**
 * Process-wide boolean that stays false until setMonitoring is called.
 */
public class FlagHolder {
	 private static boolean monitoring;
	 
	 public static void setMonitoring(boolean b){
	 		monitoring = b;
	 }
	 public static boolean isMonitoring(){
	 		return monitoring;
	 }
	 
}
