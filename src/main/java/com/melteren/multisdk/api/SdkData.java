/*
 * Persists the signed-in account in the private "multisdk" preferences file and reads manifest
 * meta-data, the device's ANDROID_ID and an MD5 hex digest. All methods are static and keep no
 * state beyond those preferences. The login handler saves the token, username and pass code after
 * a verified login.
 */
package com.melteren.multisdk.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 保存登录信息，读取游戏manifest里的meta-data
 */
public class SdkData {
  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences("multisdk", Context.MODE_PRIVATE);
  }

  private static String meta(Context context, String name) {
    // Meta-data values come back typed, e.g. a manifest value of 1001 is stored as an Integer, so
    // toString turns it into "1001"; an absent key gives null.
    Object value = context.getApplicationInfo().metaData.get(name);
    return value == null ? null : value.toString();
  }

  public static void saveToken(Context context, String token) {
    prefs(context).edit().putString("token", token).apply();
  }

  public static String getToken(Context context) {
    // Returns an empty string rather than null when no token has been saved.
    return prefs(context).getString("token", "");
  }

  public static void saveUsername(Context context, String username) {
    prefs(context).edit().putString("username", username).apply();
  }

  public static void savePassCode(Context context, String passCode) {
    prefs(context).edit().putString("pass_code", passCode).apply();
  }

  public static String getAppId(Context context) {
    return meta(context, "MULTISDK_APP_ID");
  }

  public static String getAppKey(Context context) {
    return meta(context, "MULTISDK_APP_KEY");
  }

  public static String getAdKey(Context context) {
    return meta(context, "MULTISDK_AD_KEY");
  }

  public static String getDeviceId(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  /**
   * 小写十六进制的MD5
   */
  public static String digest(String text) {
    try {
      byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
      // The positive-signum BigInteger avoids a minus sign, and %032x pads to 32 digits, so a hash
      // whose first byte is zero keeps its leading zeros.
      return String.format("%032x", new BigInteger(1, md5));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
