package com.pelrano.android.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Replaces the upload server with the JDK's HttpServer on 127.0.0.1 (a free port). POST
 * /api/OBDHistories and /api/JSXGHistories take a JSON array, keep its objects and answer
 * {"RCode":"200"}; a body that is not a JSON array gets {"RCode":"400"}.
 */
public class UploadServer {
	public final List<JsonElement> obdHistories = Collections.synchronizedList(new ArrayList<JsonElement>());
	public final List<JsonElement> jsxgHistories = Collections.synchronizedList(new ArrayList<JsonElement>());
	private final HttpServer server;

	public UploadServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/api/OBDHistories", exchange -> keep(exchange, obdHistories));
		server.createContext("/api/JSXGHistories", exchange -> keep(exchange, jsxgHistories));
		server.start();
	}

	/** host:port, the form of the app's upload server setting. */
	public String getAddress() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private static void keep(HttpExchange exchange, List<JsonElement> rows) throws IOException {
		String code = "200";
		try {
			JsonArray array = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonArray();
			array.forEach(rows::add);
		} catch (RuntimeException e) {
			code = "400";
		}
		byte[] reply = ("{\"RCode\":\"" + code + "\"}").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}
}
