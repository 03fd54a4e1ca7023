/*
 * Single pass over the text; null input returns null.
 */
package com.melteren.multisdk.util;

/**
 * 把服务器文本里的unicode转义（反斜杠、u、四位十六进制）还原成字符
 */
public class TextCodec {
  public static String transform(String text) {
    if (text == null) {
      return null;
    }
    StringBuilder out = new StringBuilder(text.length());
    int i = 0;
    while (i < text.length()) {
      char c = text.charAt(i);
      if (c == '\\' && i + 6 <= text.length() && text.charAt(i + 1) == 'u') {
        try {
          out.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
          i += 6;
          continue;
        } catch (NumberFormatException e) {
          // 不是转义，原样保留
        }
      }
      out.append(c);
      i++;
    }
    return out.toString();
  }
}
