/*
 * Bridges the platform's switch-account callbacks to the game's listener: onFinish becomes
 * onSuccess with the same Bundle, and onFailture passes the code and message unchanged.
 */
package com.melteren.multisdk.api.channel;

import android.os.Bundle;

import com.melteren.multisdk.api.ResultListener;

/** package */
class PlatformSwitchAccountAdapter
  implements com.fgwansdk.ResultListener {
  final PlatformSdk channel;
  private final ResultListener listener;

  PlatformSwitchAccountAdapter(PlatformSdk channel, ResultListener l) {
    this.channel = channel;
    listener = l;
  }

  @Override
  public void onFailture(int code, String msg) {
    listener.onFailture(code, msg);
  }

  @Override
  public void onFinish(Bundle msg) {
    listener.onSuccess(msg);
  }
}
