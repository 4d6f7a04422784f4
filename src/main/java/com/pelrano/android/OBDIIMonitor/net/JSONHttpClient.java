/*
 * Posts one object as UTF-8 JSON over HttpURLConnection and parses the reply body into an
 * ApiResponse, using a new Gson for each call. The outer finally disconnects the connection on
 * every path, including when writing, reading or parsing throws.
 */
package com.pelrano.android.OBDIIMonitor.net;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/*
 * 添加说明：JSON上传客户端
 */
public class JSONHttpClient {

    /**
     * Posts body as Gson JSON of the given type and parses the reply into an ApiResponse.
     */
    public ApiResponse PostObject(String url, Object body, Class<?> bodyType) throws IOException {
        Gson gson = new Gson();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(gson.toJson(body, bodyType).getBytes("UTF-8"));
            out.close();
            // getInputStream throws an IOException when the status is 400 or above. An error reply
            // therefore reaches the caller as that exception, not as an ApiResponse.
            Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
            try {
                return gson.fromJson(reader, ApiResponse.class);
            } finally {
                reader.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
