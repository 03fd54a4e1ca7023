// Stand-in for the 37wan SDK (not served by any registry): only the members this library calls.
package com.sanqi.android.sdk.apinterface;

public interface RechargeCallBack {
  void backKey(String msg);

  void rechargeFaile(String msg);

  void rechargeSuccess(UserAccount account);
}
