// Stand-in for the 37wan SDK (not served by any registry): its sign-in opens a session here,
// and its billing answers unpaid unless a test's own call sets paid.
package com.sanqi.android.sdk.ui;

import android.app.Activity;

import com.sanqi.android.sdk.apinterface.InitCallBack;
import com.sanqi.android.sdk.apinterface.LoginCallBack;
import com.sanqi.android.sdk.apinterface.LogoutCallBack;
import com.sanqi.android.sdk.apinterface.RechargeCallBack;
import com.sanqi.android.sdk.apinterface.UserAccount;

import java.util.UUID;

public class _37WanPayManager {
  private static final _37WanPayManager INSTANCE = new _37WanPayManager();
  /** Billing state: unpaid unless a test sets it. */
  public static boolean paid = false;
  public UserAccount account;

  public static _37WanPayManager getInstance() {
    return INSTANCE;
  }

  public void init(Activity activity, String appKey, InitCallBack callBack, boolean debug, int orientation) {
    if (appKey == null || appKey.isEmpty()) {
      callBack.initFaile("empty app key");
    } else {
      callBack.initSuccess("1", "init success");
    }
  }

  public void login(Activity activity, LoginCallBack callBack) {
    account = new UserAccount(UUID.randomUUID().toString(), System.currentTimeMillis() / 1000);
    callBack.loginSuccess(account);
  }

  public void setLogoutCallBackImp(LogoutCallBack callBack) {
  }

  public void exitSDK() {
    account = null;
  }

  public void recharge(Activity activity, String serverId, String roleId, String orderId, String object,
      RechargeCallBack callBack) {
    answer(callBack);
  }

  public void rechargeByQuota(Activity activity, String serverId, String roleId, String orderId, String object,
      float money, RechargeCallBack callBack) {
    answer(callBack);
  }

  private void answer(RechargeCallBack callBack) {
    if (paid) {
      callBack.rechargeSuccess(account);
    } else {
      callBack.rechargeFaile("unpaid");
    }
  }
}
