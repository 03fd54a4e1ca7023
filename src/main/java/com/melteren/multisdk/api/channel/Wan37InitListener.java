/*
 * Init callback used when Wan37Sdk.login finds the SDK not yet initialized, so that login follows
 * a successful init. On success it sets the shared initialized flag, registers the channel's
 * logout callback and starts login with the channel's loginCallback. On failure it reports code
 * 203 with the init message to the listener passed to login, and no login follows.
 */
package com.melteren.multisdk.api.channel;

import android.app.Activity;
import android.content.Context;

import com.fgwansdk.FGwan;
import com.melteren.multisdk.api.ResultListener;
import com.sanqi.android.sdk.apinterface.InitCallBack;
import com.sanqi.android.sdk.ui._37WanPayManager;

/** package */
class Wan37InitListener implements InitCallBack {
  final Wan37Sdk channel;
  private final ResultListener listener;
  private final Context context;
  
  Wan37InitListener(Wan37Sdk channel, ResultListener l, Context context) {
    this.channel = channel;
    this.listener = l;
    this.context = context;
  }

  @Override
  public void initFaile(String msg) {
    listener.onFailture(203,"初始化异常:"+msg);
    /**
     * 初始化失败后，先不登陆了。
     */
  }

  @Override
  public void initSuccess(String arg0, String arg1) {
    Wan37Sdk.initialized = true;
    /**
     * 设置注销监听器
     */
    _37WanPayManager.getInstance().setLogoutCallBackImp(channel.logoutCallback);
    FGwan.sendLog("初始化OK,发起登录请求");
    // context is cast to Activity, so this path needs login to have been called with an Activity.
    _37WanPayManager.getInstance().login((Activity) context, channel.loginCallback);
  }
}
