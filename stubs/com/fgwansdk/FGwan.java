// Stand-in for the platform SDK (not served by any registry): only the members this library calls.
package com.fgwansdk;

import android.util.Log;

public class FGwan {
  public static void sendLog(String msg) {
    Log.d("FGwan", msg);
  }
}
