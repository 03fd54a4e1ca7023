/*
 * Logout callback that Wan37InitListener registers with _37WanPayManager; its logoutCallBack does
 * nothing.
 */
package com.melteren.multisdk.api.channel;

import com.sanqi.android.sdk.apinterface.LogoutCallBack;

/** package */
class Wan37LogoutCallback implements LogoutCallBack {
  final Wan37Sdk channel;
  
  Wan37LogoutCallback(Wan37Sdk channel) {
    this.channel = channel;
  }

  @Override
  public void logoutCallBack() {
  }
}
