/*
 * Base for OBD commands. The caller sends getCommandWithCycles() and passes the reply bytes to
 * run. run turns the bytes into text and runs every error checker. On a clean reply it strips
 * multi-frame markers, decodes hex pairs into buffer, and lets the subclass compute its value.
 * Status starts as 正常, a matching checker sets it to 读取不完整, and nothing in this class sets it
 * back.
 */
package com.pelrano.android.dtc.command;

import android.util.Log;

import com.pelrano.android.response.BusInitError;
import com.pelrano.android.response.ConnectError;
import com.pelrano.android.response.GeneralError;
import com.pelrano.android.response.NoDataError;
import com.pelrano.android.response.ObdResponseException;
import com.pelrano.android.response.StoppedError;
import com.pelrano.android.response.UnknownResponseError;
import com.pelrano.android.status.ReadStatus;

import java.util.ArrayList;

public abstract class ObdCommand {

	/**
	 * Hidden, so every subclass must supply a command string through a public constructor.
	 */
	private ObdCommand(){};

	protected ArrayList<Integer> buffer = null;
	protected String command = "";
	protected boolean useImperialUnits = false;
	protected String response = null;
	protected int cycles = 1;
	protected ReadStatus status = ReadStatus.正常;

	/**
	 * Error classes to be tested in order
	 */
	private Class[] errorCheckers = new Class[] {
			ConnectError.class,
			BusInitError.class,
			UnknownResponseError.class,
			NoDataError.class,
			StoppedError.class,
			GeneralError.class
	};

	@SuppressWarnings("unchecked")
	public ObdCommand(String command) {
		this.command = command;
		this.buffer = new ArrayList<Integer>();
	}

	@SuppressWarnings("unchecked")
	public ObdCommand(String command, int cycles) {
		this.command = command;
		this.buffer = new ArrayList<Integer>();
		this.cycles = cycles;
	}

	/**
	 * Drops all whitespace and decodes each two-digit pair, so "41 0C" gives [0x41, 0x0C]. A
	 * trailing odd digit is ignored, and a non-hex pair throws NumberFormatException.
	 */
	protected ArrayList<Integer> parseHexBytes(String hex) {
		String cleared = hex.replaceAll("\\s", "");
		ArrayList<Integer> bytes = new ArrayList<Integer>();
		for (int i = 0, next = 2; next <= cleared.length(); i = next, next += 2) {
			bytes.add(Integer.decode("0x" + cleared.substring(i, next)));
		}
		return bytes;
	}

	protected abstract void computeValue();

	protected void readBytes(byte[] data) {
		StringBuilder res = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			char c = (char) data[i];//转为字符
			res.append(c);
		}
		this.response = res.toString().trim();
		if (this.response.startsWith("7F 01 12")) {
			this.response = this.response.replaceFirst("7F 01 12","");
		}
	}

	public abstract String getFormattedValue();

	public void run(byte[] data) {
		readBytes(data);
		// An error match logs and sets the status, and the error reply is not parsed.
		runErrorChecks();
		if (this.status != ReadStatus.正常) return;
		//正常返回内容可能含有0:
		if (this.response.contains("0:")) {
			// Keeps the text from the first "0:" and removes every character that is followed by a
			// colon, so "0: 49 02 1: 31" becomes " 49 02  31".
			this.response = this.response.substring(this.response.indexOf("0:"),this.response.length());
			this.response = this.response.replaceAll(".:","");
		}
		fillBuffer();
		computeValue();
	}

	protected void fillBuffer() {
		response = response.replaceAll("\\s", "");

		buffer.clear();
		for (int i = 0, next = 2; next <= response.length(); i = next, next += 2) {
			buffer.add(Integer.decode("0x" + response.substring(i, next)));
		}
	}

	public String[] getAlternateCommands() {
		// Changes only the first '0', so "01 0C" yields "41 0C".
		return new String[] {
				// try the mode 4
				this.command.replaceFirst("0", "4") };
	}

	public String getCommand() {
		return this.command;
	}

	public String getCommandWithCycles() {
		// A cycles value of 1 gives "01 0C 1"; zero or a negative value sends the bare command.
		if (cycles > 0) {
			return this.command + " " + cycles;
		} else {
			return this.command;
		}
	}

	void runErrorChecks() {
		// Check for any errors
		for (Class<ObdResponseException> errorClass : errorCheckers) {
			// Each checker is built by reflection and needs a public no-argument constructor. All
			// checkers are tried with no early exit, so several can log for one reply.
			ObdResponseException errorInstance;
			try {
				errorInstance = errorClass.newInstance();
				errorInstance.setCommand(command);
			} catch (InstantiationException e) {
				throw new RuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}

			if (errorInstance.matches(response)) {
				Log.e("obdCommand",errorInstance.getMessage());
				this.status = ReadStatus.读取不完整;
			}
		}
	}

	public String getResponse() {
		return response;
	}

	public ReadStatus getStatus() {
		return status;
	}
}
