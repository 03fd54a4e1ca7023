/*
 * Receives an operation's outcome: a Bundle on success, or a numeric code and a message on
 * failure.
 */
package com.melteren.multisdk.api;

import android.os.Bundle;

/**
 * 游戏实现的结果监听器
 */
public interface ResultListener {
  void onSuccess(Bundle bundle);

  void onFailture(int code, String msg);
}
