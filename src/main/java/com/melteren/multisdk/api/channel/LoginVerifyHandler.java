/*
 * Receives the server's login-verification reply that Wan37LoginCallback requests, and reports it
 * to the login listener it reaches through loginCallback.channel. A message with what 1 has its
 * body parsed as JSON. State 1 saves the token, the username and the transformed pass code in
 * SdkData, then passes token, userid and username on in a Bundle. State 0 forwards the server's
 * message. A what of -1, any other what, or any parse exception becomes a failure with code 203.
 */
package com.melteren.multisdk.api.channel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melteren.multisdk.api.SdkData;
import com.melteren.multisdk.util.TextCodec;

import org.json.JSONObject;

/** package */
class LoginVerifyHandler extends Handler {
  final Wan37LoginCallback loginCallback;
  private final Context context;
  
  LoginVerifyHandler(Wan37LoginCallback loginCallback, Context context) {
    super();
    this.loginCallback = loginCallback;
    this.context = context;
  }
  
  @Override
  public void dispatchMessage(Message msg) {
    super.dispatchMessage(msg);
    // A what of 1 is handled as a reply whose body is in msg.obj. A what of -1 is reported as a
    // network error, and any other value as the generic login failure.
    switch (msg.what){
    case 1:
      /**
       * 解析返回状态
       */
      JSONObject objet;
      try {
        // msg.obj is read through toString, so a null obj or a body that is not JSON throws and
        // ends in the catch below.
        objet = new JSONObject(msg.obj.toString());
        int state = objet.getInt("state");
        //成功
        if(state == 1){
          JSONObject data = objet.getJSONObject("data");
          String token = data.getString("token");
          SdkData.saveToken(context, token);
          String userid = data.getString("userid");
          String username = data.getString("username");
          SdkData.saveUsername(context, username);
          String pass_code = data.getString("pass_code");
          pass_code = TextCodec.transform(pass_code);
          // The pass code is stored only after TextCodec.transform, and it is not put in the
          // Bundle passed to the listener.
          SdkData.savePassCode(context, pass_code);
          
          Bundle bundle = new Bundle();
          bundle.putString("token", token);
          bundle.putString("userid", userid);
          bundle.putString("username", username);
          // All SdkData saves happen before onSuccess, so a listener that reads SdkData, such as
          // the token that Wan37Sdk.pay sends, already sees the new values.
          this.loginCallback.channel.loginListener.onSuccess(bundle);
        }else{
          //服务器返回失败信息
          if(state==0){
            String errorMessage = objet.getString("message");
            this.loginCallback.channel.loginListener.onFailture(203, errorMessage);
          }
        }
      } catch (Exception e) {
        // Reached when state, data, token, userid, username or pass_code is missing. Any saves
        // made before the missing key are kept.
        this.loginCallback.channel.loginListener.onFailture(203, "登录失败，请稍后重试");
      }
      break;
    case -1:
      //网络错误，或者其他原因失败了
      this.loginCallback.channel.loginListener.onFailture(203, "网络错误，请稍后重试");
      break;
    default:
      this.loginCallback.channel.loginListener.onFailture(203, "登录失败，请稍后重试");
      break;
    }
  }
}
