/*
 * Sends one JSON POST and blocks until it finishes, so callers run it off the UI thread, as
 * LoginThread and PurchaseThread do. The outcome goes to either success or fail on the listener,
 * never both, and nothing is returned.
 */
package com.zalvaza.core.http;

import android.util.Log;

import com.zalvaza.core.sdk.AdConstants;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class SDKHttp {

    /**
     * Posts body as JSON in the calling thread. A 2xx answer goes to success with its body; any
     * other status, or an exception such as a bad url or no server, goes to fail.
     */
    public static void post(String url, JSONObject body, DefaultHttpListener listener) {
        String answer;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Integer division groups statuses by hundreds: 200 and 204 give 2 and go on to read
            // the body, while 301 gives 3 and 404 gives 4 and go to fail with the server's reason
            // phrase.
            if (code / 100 != 2) {
                listener.fail(code, connection.getResponseMessage());
                return;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                // Reads 4096 bytes at a time until read returns -1 at end of stream, so a body of
                // any length is gathered before it is decoded as UTF-8.
                for (int n; (n = in.read(chunk)) != -1; ) {
                    buffer.write(chunk, 0, n);
                }
                answer = buffer.toString("UTF-8");
            }
        } catch (IOException e) {
            Log.d(AdConstants.LOGTAG, "请求失败 " + url + "：" + e);
            // -1 stands for a failure with no HTTP status, such as a refused connection or an
            // empty or malformed url.
            listener.fail(-1, e.toString());
            return;
        }
        listener.success(answer);
    }
}
