/*
 * Sends a form body by HTTP POST and returns the whole reply as UTF-8 text.
 */
package net.sourceforge.simcpux;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Util {
    /**
     * 表单 POST，返回应答内容；连接失败或 HTTP 错误时抛出异常
     */
    public static String HttpPosts(String url, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Both limits are 10 seconds, so a silent server makes the call throw instead of hang.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = conn.getOutputStream()) {
            // Values in body must already be URL-encoded; only the character encoding happens
            // here.
            out.write(body.getBytes("UTF-8"));
        }
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        // For an HTTP error status getInputStream throws IOException, so such replies come out as
        // exceptions; disconnect runs in both cases.
        try (InputStream in = conn.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                result.write(buf, 0, n);
            }
        } finally {
            conn.disconnect();
        }
        return result.toString("UTF-8");
    }
}
