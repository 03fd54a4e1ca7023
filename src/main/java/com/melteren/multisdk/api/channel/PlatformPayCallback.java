/*
 * Adapts Matrix's billing result to the game's listener, reading channel.payListener when the
 * result arrives: code 0 passes the returned string under the key "data", and any other code
 * reports failure 203 with that string as the message.
 */
package com.melteren.multisdk.api.channel;

import android.os.Bundle;

import com.qihoopay.insdk.matrix.Matrix;

/** package */
class PlatformPayCallback implements Matrix.DispatcherCallback {
  final PlatformSdk channel;

  PlatformPayCallback(PlatformSdk channel) {
    this.channel = channel;
  }

  @Override
  public void onFinished(int code, String data) {
    if (code == 0) {
      Bundle bundle = new Bundle();
      bundle.putString("data", data);
      channel.payListener.onSuccess(bundle);
    } else {
      channel.payListener.onFailture(203, data);
    }
  }
}
