package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption: only the scan span, the time in ms
 * between two fixes.
 */
public class LocationClientOption {
	private int scanSpan;

	public int getScanSpan() {
		return scanSpan;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
