// Stand-in for the game platform's verify/order server at api.gamesdk.example:9000, which can't be had here.
// It speaks HTTPS with the self-signed key in stubs/gamesdk.p12 (password gamesdk), which clients trust.
// Run from the project's folder: java -cp target/classes com.example.gamesdk.ServerStub <appKey> [payType]
// (pay type 1 unless given)
package com.example.gamesdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ServerStub {
  private final HttpsServer server;
  private final String appKey;
  private final int payType;
  private final AtomicLong orders = new AtomicLong();

  public ServerStub(String appKey, int payType) throws IOException, GeneralSecurityException {
    this.appKey = appKey;
    this.payType = payType;
    char[] password = "gamesdk".toCharArray();
    KeyStore keys = KeyStore.getInstance("PKCS12");
    try (FileInputStream in = new FileInputStream("stubs/gamesdk.p12")) {
      keys.load(in, password);
    }
    KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keyManagers.init(keys, password);
    SSLContext tls = SSLContext.getInstance("TLS");
    tls.init(keyManagers.getKeyManagers(), null, null);
    server = HttpsServer.create(new InetSocketAddress(9000), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(tls));
    server.createContext("/sdk/user/verify.php", ex -> answer(ex, verify(params(ex))));
    server.createContext("/sdk/order/create.php", ex -> answer(ex, create(params(ex))));
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  public static void main(String[] args) throws IOException, GeneralSecurityException {
    new ServerStub(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 1);
    System.out.println("server stand-in on port 9000");
  }

  private String verify(Map<String, String> p) {
    if (p.get("app_id") == null) {
      return failure("missing app_id");
    }
    String login = p.get("token") != null ? p.get("token") : p.get("sessionid");
    if (login == null) {
      return failure("missing token or sessionid");
    }
    String token = md5(p.get("app_id") + "_" + login);
    String userid = p.get("userid") != null ? p.get("userid") : Integer.toString(login.hashCode() & 0x7fffffff);
    String username = p.get("username") != null ? p.get("username") : "37wan" + userid;
    return "{\"state\":1,\"data\":{\"token\":" + json(token) + ",\"userid\":" + json(userid)
        + ",\"username\":" + json(username) + ",\"pass_code\":" + json(md5(token).substring(0, 8)) + "}}";
  }

  private String create(Map<String, String> p) {
    if (!md5(md5(appKey + "_" + p.getOrDefault("token", ""))).equals(p.get("sign"))) {
      return failure("sign error");
    }
    return "{\"state\":1,\"data\":{\"type\":" + payType + ",\"money\":" + Integer.parseInt(p.get("money"))
        + ",\"object\":" + json(p.get("object")) + ",\"serverId\":" + json(p.get("sid"))
        + ",\"change_id\":" + json(System.currentTimeMillis() + "" + orders.incrementAndGet())
        + ",\"refresh_token\":" + json(UUID.randomUUID().toString()) + "}}";
  }

  private static String failure(String message) {
    return "{\"state\":0,\"message\":" + json(message) + "}";
  }

  /** A JSON string, with every character outside ASCII as a unicode escape, as the server sends it. */
  private static String json(String text) {
    StringBuilder out = new StringBuilder("\"");
    for (char c : String.valueOf(text).toCharArray()) {
      if (c == '"' || c == '\\') {
        out.append('\\').append(c);
      } else if (c < 0x20 || c > 0x7e) {
        out.append(String.format("\\u%04x", (int) c));
      } else {
        out.append(c);
      }
    }
    return out.append('"').toString();
  }

  private static Map<String, String> params(HttpExchange ex) throws IOException {
    Map<String, String> p = new HashMap<>();
    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    for (String pair : body.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0 && eq < pair.length() - 1) {
        p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
      }
    }
    return p;
  }

  private static void answer(HttpExchange ex, String json) throws IOException {
    byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static String md5(String text) {
    try {
      byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
      return String.format("%032x", new BigInteger(1, md5));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
