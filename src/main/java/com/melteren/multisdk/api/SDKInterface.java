/*
 * Contract a game codes against; PlatformSdk and Wan37Sdk both implement it, and login, pay and
 * logout report their outcome to the ResultListener passed with each call.
 */
package com.melteren.multisdk.api;

import android.content.Context;

/**
 * 各渠道统一的接口
 */
public interface SDKInterface {
  void login(Context context, ResultListener l, LoginAction run);

  void setSwitchAccountListener(ResultListener l);

  void logout(Context context, ResultListener l);

  void onResume();

  void onStop();

  void pay(Context context, String serverId, int money, String object, ResultListener l);
}
