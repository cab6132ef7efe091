/*
 * Stand-in for the resting REST client (not served by any registry): the one call the app makes,
 * a real HTTP POST over HttpURLConnection.
 */
package com.google.resting;

import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;

public final class Resting {

    private Resting() {
    }

    /**
     * Posts body to url on the given port and returns the reply whatever its HTTP status. A failure to
     * reach the server throws an IOException whose message says "Communication Error".
     */
    public static ServiceResponse post(String url, int port, Object params, String body, EncodingTypes encoding,
                                       List<?> headers, ContentType contentType) throws IOException {
        URL u = new URL(url);
        URL target = new URL(u.getProtocol(), u.getHost(), port, u.getFile());
        HttpURLConnection conn = (HttpURLConnection) target.openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(60000);
            conn.setRequestProperty("Content-Type", contentType.getName() + "; charset=" + encoding.getName());
            byte[] bytes = body.getBytes(encoding.getName());
            try (OutputStream out = conn.getOutputStream()) {
                out.write(bytes);
            }
            int status = conn.getResponseCode();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream i = in) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = i.read(buf)) > 0; ) {
                        reply.write(buf, 0, n);
                    }
                }
            }
            return new ServiceResponse(status, new String(reply.toByteArray(), encoding.getName()));
        } catch (ConnectException | UnknownHostException e) {
            throw new IOException("Communication Error: " + e.getMessage(), e);
        } finally {
            conn.disconnect();
        }
    }
}
