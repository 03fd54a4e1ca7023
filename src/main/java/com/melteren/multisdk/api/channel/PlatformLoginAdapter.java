/*
 * Receives the _5Gwan login result for PlatformSdk.login. Failures go straight to the caller's
 * listener. On success, the token, userid and username from the Bundle are sent to the verify
 * endpoint, together with the app id, device id and ad key from SdkData. The reply is handled by a
 * PlatformLoginVerifyHandler built with the same channel, listener and context.
 */
package com.melteren.multisdk.api.channel;

import android.content.Context;
import android.os.Bundle;

import com.melteren.multisdk.api.SdkData;
import com.melteren.multisdk.net.NetClient;
import com.melteren.multisdk.net.ParamMap;

/** package */
class PlatformLoginAdapter
  implements com.fgwansdk.ResultListener {
  private final Context context;
  private final com.melteren.multisdk.api.ResultListener listener;
  final PlatformSdk channel;
  
  PlatformLoginAdapter(PlatformSdk channel, Context context, com.melteren.multisdk.api.ResultListener l) {
    this.channel = channel;
    this.context = context;
    listener = l;
  }

  @Override
  public void onFailture(int code, String msg) {
    listener.onFailture(code, msg);
  }

  @Override
  public void onFinish(Bundle bundle) {
    /**
     * 发起回调验证
     */
    ParamMap param = new ParamMap();
    param.put("app_id", SdkData.getAppId(context));
    param.put("device_id", SdkData.getDeviceId(context));
    param.put("ad_key", SdkData.getAdKey(context));
    param.put("token", bundle.getString("token"));
    param.put("userid", bundle.getString("userid"));
    param.put("username", bundle.getString("username"));
    NetClient.request("https://api.gamesdk.example:9000/sdk/user/verify.php", param, new PlatformLoginVerifyHandler(channel, listener, context));
  }
}
