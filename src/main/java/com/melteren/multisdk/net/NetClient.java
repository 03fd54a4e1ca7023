/*
 * Sends one form-encoded POST per call on a fresh thread and hands the outcome to the given
 * Handler, so the caller never blocks and the result arrives on that Handler's looper. Every
 * failure, whether thrown or a non-200 status, becomes the same message with no detail.
 */
package com.melteren.multisdk.net;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 在后台线程POST参数，结果交给handler：what=1, obj=返回内容；what=-1 网络错误
 */
public class NetClient {
  public static void request(final String url, final ParamMap param, final Handler handler) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          StringBuilder body = new StringBuilder();
          // ParamMap is a LinkedHashMap, so parameters go out in insertion order; an empty map
          // sends an empty body.
          for (Map.Entry<String, String> e : param.entrySet()) {
            if (body.length() > 0) {
              body.append('&');
            }
            // Keys and values are URL-encoded as UTF-8, and a null value is sent as an empty one,
            // e.g. {a=1, b=null} becomes a=1&b=.
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
          }
          HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
          conn.setRequestMethod("POST");
          conn.setDoOutput(true);
          conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
          try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
          }
          // Any status other than 200 is reported without reading the body.
          if (conn.getResponseCode() != 200) {
            handler.obtainMessage(-1).sendToTarget();
            return;
          }
          ByteArrayOutputStream answer = new ByteArrayOutputStream();
          try (InputStream in = conn.getInputStream()) {
            in.transferTo(answer);
          }
          handler.obtainMessage(1, answer.toString("UTF-8")).sendToTarget();
        } catch (Exception e) {
          handler.obtainMessage(-1).sendToTarget();
        }
      }
    }).start();
  }
}
