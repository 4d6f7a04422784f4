/*
 * Base class for error replies. Each subclass fixes an expected text, and matches() records the
 * raw response, then tests containment after stripping whitespace and upper-casing both sides.
 * getMessage combines the command given through setCommand with that recorded response.
 */
package com.pelrano.android.response;

public class ObdResponseException extends RuntimeException {

	private String response;
	private String command;
	private String expected;

	protected ObdResponseException(String expected) {
		this.expected = expected;
	}

	/**
	 * Null becomes an empty string; for example, "unable to connect\r" becomes "UNABLETOCONNECT".
	 */
	private static String normalize(String value) {
		if (value != null)
			return value.replaceAll("\\s", "").toUpperCase();
		return "";
	}

	/**
	 * The response is stored even when it does not match, so getMessage reflects the last response
	 * checked.
	 */
	public boolean matches(String response) {
		this.response = response;
		return normalize(response).contains(normalize(expected));
	}

	public void setCommand(String command) {
		this.command = command;
	}

    @Override
	public String getMessage() {
		return "Error running " + command + ", response: " + response;
	}

}
