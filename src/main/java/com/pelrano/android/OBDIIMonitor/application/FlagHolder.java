package com.pelrano.android.OBDIIMonitor.application;

/**
 * Process-wide boolean that stays false until setFlag is called.
 */
public class FlagHolder {
	 private static boolean flag;
	 
	 public static void setFlag(boolean b){
	 		flag = b;
	 }
	 public static boolean isFlag(){
	 		return flag;
	 }
	 
}
