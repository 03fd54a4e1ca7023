/*
 * Tests create one Game per call, start an SDK operation with it as the listener, then call
 * await() and read success, or code and message.
 */
package com.melteren.multisdk.api.channel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.melteren.multisdk.api.ResultListener;

import org.robolectric.Robolectric;

/** The game's side in tests: its Activity with the manifest meta-data, and a listener that keeps what it got. */
class Game implements ResultListener {
  static final String APP_KEY = "key-1001";
  Bundle success;
  /**
   * Integer rather than int, so that null can mean no failure has arrived yet.
   */
  Integer code;
  String message;

  static Activity activity() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    Bundle meta = new Bundle();
    meta.putString("MULTISDK_APP_ID", "1001");
    meta.putString("MULTISDK_APP_KEY", APP_KEY);
    meta.putString("MULTISDK_AD_KEY", "ad-1");
    // Replaces the application's meta-data Bundle, which SdkData's getters read, so a test can
    // remove a key from it to provoke a failure.
    activity.getApplicationInfo().metaData = meta;
    return activity;
  }

  @Override
  public void onSuccess(Bundle bundle) {
    success = bundle;
  }

  @Override
  public void onFailture(int code, String msg) {
    this.code = code;
    message = msg;
  }

  /** Idles the main looper until the answer from the background request has reached this listener. */
  Game await() throws InterruptedException {
    long end = System.currentTimeMillis() + 10000;
    // Stops on the first outcome or after ten seconds; on a timeout it returns quietly and the
    // caller sees null fields.
    while (success == null && code == null && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    return this;
  }
}
