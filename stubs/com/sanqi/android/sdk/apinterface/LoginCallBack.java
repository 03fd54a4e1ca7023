// Stand-in for the 37wan SDK (not served by any registry): only the members this library calls.
package com.sanqi.android.sdk.apinterface;

public interface LoginCallBack {
  void backKey(String msg);

  void loginFaile(String msg);

  void loginSuccess(UserAccount account);
}
