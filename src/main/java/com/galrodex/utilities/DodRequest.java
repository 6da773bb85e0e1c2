/*
 * Each call starts its own thread, with no pool or queue, so calls run in parallel and their
 * callbacks may arrive in any order. The fields are sent as a URL-encoded POST body, with the same
 * timeout for connect and for read. The whole response is read into memory and decoded as UTF-8.
 */
package com.galrodex.utilities;

import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Posts form fields off the UI thread. The callback runs on that worker thread: onSuccess with the
 * body for a 2xx answer, onFail with the status code otherwise, or with the exception on an error.
 */
public class DodRequest {

    public static void request(final String url, final List<Pair<String, String>> pairs,
                               final int timeoutSeconds, final RequestCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    StringBuilder form = new StringBuilder();
                    // Fields keep list order and duplicates are sent twice; an empty list sends an
                    // empty body.
                    for (Pair<String, String> pair : pairs) {
                        if (form.length() > 0) {
                            form.append('&');
                        }
                        // URLEncoder turns a space into +, so ("eventCode", "Game Start") becomes
                        // eventCode=Game+Start. A null value is sent as the text "null", and a
                        // null key throws, which ends in onFail.
                        form.append(URLEncoder.encode(pair.first, "UTF-8")).append('=')
                                .append(URLEncoder.encode(String.valueOf(pair.second), "UTF-8"));
                    }
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // Seconds become milliseconds for each phase, so 10 gives 10000 ms; 0 means
                    // HttpURLConnection waits without a limit.
                    conn.setConnectTimeout(timeoutSeconds * 1000);
                    conn.setReadTimeout(timeoutSeconds * 1000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // Closing the output stream ends the body; getResponseCode then waits for the
                    // answer.
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(form.toString().getBytes("UTF-8"));
                    }
                    int code = conn.getResponseCode();
                    // Integer division keeps only the 200 to 299 range: 204/100 is 2 and passes,
                    // while 404/100 is 4 and calls onFail(404) with a boxed Integer.
                    if (code / 100 != 2) {
                        callback.onFail(code);
                        return;
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = conn.getInputStream()) {
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            body.write(buf, 0, n);
                        }
                    }
                    // An empty 2xx body gives "".
                    callback.onSuccess(body.toString("UTF-8"));
                } catch (Exception e) {
                    // A bad URL, a timeout or a read error all reach onFail as the exception
                    // object, so the callback must check the type to tell it apart from an Integer
                    // status.
                    callback.onFail(e);
                } finally {
                    if (conn != null) {
                        // This runs on every path, including the early return after a non-2xx
                        // code.
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
}
