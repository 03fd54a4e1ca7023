/*
 * Receives the _37WanPayManager login result. The back key and a login failure report code 203 to
 * the channel's current loginListener. A successful login sends the session id and Unix time from
 * the UserAccount to the verify endpoint, together with the app id, device id and ad key from
 * SdkData. LoginVerifyHandler then turns the server's reply into the final result.
 */
package com.melteren.multisdk.api.channel;

import android.content.Context;

import com.melteren.multisdk.api.SdkData;
import com.melteren.multisdk.net.NetClient;
import com.melteren.multisdk.net.ParamMap;
import com.sanqi.android.sdk.apinterface.LoginCallBack;
import com.sanqi.android.sdk.apinterface.UserAccount;

/** package */
class Wan37LoginCallback implements LoginCallBack {
  private final Context context;
  final Wan37Sdk channel;

  Wan37LoginCallback(Wan37Sdk channel, Context context) {
    this.channel = channel;
    this.context = context;
  }

  @Override
  public void backKey(String msg) {
    // channel.loginListener is read when the callback fires, so the result goes to whichever
    // listener the latest Wan37Sdk.login set.
    channel.loginListener.onFailture(203, msg);
    
  }

  @Override
  public void loginFaile(String errorMessage) {
    channel.loginListener.onFailture(203, errorMessage);
  }

  @Override
  public void loginSuccess(UserAccount account) {
    /**
     * 发起回调验证
     */
    ParamMap param = new ParamMap();
    param.put("app_id", SdkData.getAppId(context));
    param.put("device_id", SdkData.getDeviceId(context));
    param.put("ad_key", SdkData.getAdKey(context));
    param.put("sessionid", account.getSession());
    param.put("time", account.getUnixTime() + "");
    String url_verify = "https://api.gamesdk.example:9000/sdk/user/verify.php";
    NetClient.request(url_verify, param, new LoginVerifyHandler(this, context));
  }
}
