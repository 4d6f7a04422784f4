package com.pelrano.android.stubs;

import android.bluetooth.BluetoothDevice;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for an ELM327 OBD-II adapter, on the far end of the RFCOMM socket that
 * BluetoothChatService opens under Robolectric (ShadowBluetoothSocket's feeder and sink; the
 * shadow hands every createRfcommSocketToServiceRecord call the same socket until it is reset).
 * It reads commands ending in \r and answers each with "reply\r\r>" from a reply table: AT
 * commands answer OK unless listed, an unlisted command answers NO DATA. The table's format is
 * described at the top of the sample, stubs/test/elm327-replies.txt.
 */
public class Elm327Adapter implements Runnable {
	public static final File SAMPLE_TABLE = new File("stubs/test/elm327-replies.txt");
	private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	/** Every command received, as sent, in order. */
	public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, String> replies = new HashMap<String, String>();
	private InputStream commands;
	private OutputStream answers;

	public Elm327Adapter(File table) throws IOException {
		for (String line : Files.readAllLines(table.toPath(), StandardCharsets.UTF_8)) {
			int bar = line.indexOf('|');
			if (!line.startsWith("#") && bar > 0) {
				replies.put(key(line.substring(0, bar)), line.substring(bar + 1).trim().replace("\\r", "\r"));
			}
		}
	}

	/**
	 * Takes the far end of the socket that the app gets when it dials this device, and starts
	 * answering on a daemon thread.
	 */
	public void attach(BluetoothDevice device) throws IOException {
		ShadowBluetoothSocket socket = Shadow.extract(device.createRfcommSocketToServiceRecord(SERIAL_PORT));
		commands = socket.getOutputStreamSink();
		answers = socket.getInputStreamFeeder();
		Thread thread = new Thread(this, "Elm327Adapter");
		thread.setDaemon(true);
		thread.start();
	}

	public String reply(String command) {
		String reply = replies.get(key(command));
		if (reply != null) {
			return reply;
		}
		// An ELM327 answers ? to a command it does not know, whereas here any unlisted AT command
		// gets OK.
		return key(command).startsWith("AT") ? "OK" : "NO DATA";
	}

	@Override
	public void run() {
		StringBuilder command = new StringBuilder();
		try {
			while (true) {
				// The app's writes do not wake a blocked pipe reader, so the pipe is polled.
				if (commands.available() == 0) {
					Thread.sleep(5);
					continue;
				}
				char c = (char) commands.read();
				if (c != '\r') {
					command.append(c);
					continue;
				}
				received.add(command.toString());
				// Commands are never echoed here, whereas an ELM327 echoes each one before its
				// reply until ATE0 turns echo off.
				answers.write((reply(command.toString()) + "\r\r>").getBytes(StandardCharsets.ISO_8859_1));
				answers.flush();
				command.setLength(0);
			}
		} catch (IOException | InterruptedException e) {
			// the link is gone
		}
	}

	/**
	 * Without spaces, in upper case, and without the reply count an OBD command may end with.
	 */
	private static String key(String command) {
		String key = command.replace(" ", "").trim().toUpperCase(Locale.ROOT);
		return key.startsWith("AT") || key.length() % 2 == 0 ? key : key.substring(0, key.length() - 1);
	}
}
