/*
 * Stores one logged OBD message as a LitePal record, with a HasUpload flag. The record holds the
 * direction (FromType), text, command code, raw bytes and creation time, plus sequence details,
 * car status strings and coordinates. OBDHistoryDao.save fills in a subset of these fields and
 * queries rows where HasUpload is 0. Several getters replace null with an empty value, and the
 * alias methods getDate, getMessage, setDate and setMessage forward to the CreateTime and Msg
 * accessors.
 */
package com.pelrano.android.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.litepal.crud.DataSupport;

public class OBDHistory extends DataSupport {
	/**
	 * Holds MESSAGE_READ (2) or MESSAGE_WRITE (1); the default 0 matches neither.
	 */
	private int FromType = 0;
	private String Msg = "";
	private Date CreateTime;
	private byte[] Bytes;
	private int id = 0;
	private int HasUpload;

	private String CarStatus;
	private String LastCarStatus;
	private String CarAction;
	private String CommandCode;
	private double Longitude;
	private double Latitude;
	private String EngineDeplacement;
	private Date SeqStTime;
	private String Seq;

	private String VinCode;

	public String getCarAction() {
		return CarAction;
	}

	/**
	 * Returns an empty string for a null status, so callers can compare or concatenate without a
	 * null check.
	 */
	public String getCarStatus() {
		if (this.CarStatus == null)
			return "";
		return CarStatus;
	}

	/**
	 * A null field yields a new zero-length array on each call. A non-null field is returned as
	 * the same array reference, so any change the caller makes shows up in the record.
	 */
	public byte[] getBytes() {
		if (Bytes == null)
			return new byte[] {};
		return Bytes;
	}

	public String getCommandCode() {
		return CommandCode;
	}

	public String getEngineDeplacement() {
		return EngineDeplacement;
	}

	public int getFromType() {
		return FromType;
	}

	public int getHasUpload() {
		return HasUpload;
	}

	public int getId() {
		return id;
	}

	public String getLastCarStatus() {
		if (LastCarStatus == null)
			return "";
		return LastCarStatus;
	}

	public double getLatitude() {
		return Latitude;
	}

	public double getLongitude() {
		return Longitude;
	}

	public String getMsg() {
		return Msg;
	}

	/**
	 * MESSAGE_READ gets the first label. Every other FromType, including the default 0, gets the
	 * second label.
	 */
	public String getName() {
		if (FromType == MESSAGE_READ)
			return "车小二";
		return "我";
	}

	public void setSeqStTime(Date seqStTime) {
		SeqStTime = seqStTime;
	}

	public Date getSeqStTime() {
		return SeqStTime;
	}

	/**
	 * Returns an empty string while SeqStTime is unset. A new SimpleDateFormat is built per call,
	 * and an invalid pattern throws IllegalArgumentException.
	 */
	public String getSeqStTimeStr(String format) {
		if (SeqStTime != null)
			return new SimpleDateFormat(format).format(SeqStTime);
		return "";
	}

	public void setSeq(String seq) {
		Seq = seq;
	}

	public String getSeq() {
		return Seq;
	}

	public void setVinCode(String vinCode) {
		VinCode = vinCode;
	}

	public String getVinCode() {
		return VinCode;
	}

	public void setBytes(byte[] bytes) {
		Bytes = bytes;
	}

	public void setCarAction(String carAction) {
		CarAction = carAction;
	}

	public void setCarStatus(String carStatus) {
		CarStatus = carStatus;
	}

	public void setCommandCode(String commandCode) {
		CommandCode = commandCode;
	}

	public void setEngineDeplacement(String engineDeplacement) {
		EngineDeplacement = engineDeplacement;
	}

	public void setFromType(int msgType) {
		FromType = msgType;
	}

	public void setHasUpload(int hasUpload) {
		HasUpload = hasUpload;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLastCarStatus(String lastCarStatus) {
		LastCarStatus = lastCarStatus;
	}

	public void setLatitude(double latitude) {
		Latitude = latitude;
	}

	public void setLongitude(double longitude) {
		Longitude = longitude;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public Date getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(Date createTime) {
		CreateTime = createTime;
	}

	public Date getDate() {
		return getCreateTime();
	}

	/**
	 * Uses a fixed year-month-day hour:minute:second pattern. CreateTime must be set first,
	 * because there is no null guard here, unlike in getSeqStTimeStr.
	 */
	public String getDateStr() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(getCreateTime());
	}

	public String getDateStr(String format) {
		return new SimpleDateFormat(format).format(getCreateTime());
	}

	public String getMessage() {
		return getMsg();
	}

	@SuppressWarnings("null")
	public void setDate(Date date) {
		setCreateTime(date);
	}

	public void setMessage(String message) {
		setMsg(message);
	}

	/**
	 * Values stored in FromType. getName compares against MESSAGE_READ.
	 */
	public static final int MESSAGE_READ = 2, MESSAGE_WRITE = 1;
}
