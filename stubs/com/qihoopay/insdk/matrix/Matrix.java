// Stand-in for the platform's pay Activity launcher (not served by any registry): billing,
// it answers unpaid unless a test's own call sets paid.
package com.qihoopay.insdk.matrix;

import android.content.Context;
import android.content.Intent;

public class Matrix {
  /** Billing state: unpaid unless a test sets it. */
  public static boolean paid = false;

  public interface DispatcherCallback {
    void onFinished(int code, String data);
  }

  public static void invokeActivity(Context context, Intent intent, DispatcherCallback callback) {
    if (paid) {
      callback.onFinished(0, intent.getStringExtra("change_id"));
    } else {
      callback.onFinished(-1, "unpaid");
    }
  }
}
