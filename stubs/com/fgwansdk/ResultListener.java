// Stand-in for the platform SDK (not served by any registry): only the members this library calls.
package com.fgwansdk;

import android.os.Bundle;

public interface ResultListener {
  void onFailture(int code, String msg);

  void onFinish(Bundle bundle);
}
