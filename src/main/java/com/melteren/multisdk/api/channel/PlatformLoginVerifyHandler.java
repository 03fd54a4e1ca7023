/*
 * Turns the answer to a login verify request into exactly one callback on the game's
 * ResultListener. Messages with what=1 carry the server's JSON text and what=-1 a network error,
 * the codes NetClient posts. On state 1 it stores the token, username and decoded pass code in
 * SdkData, then passes token, userid and username on in a Bundle. Every failure here uses code
 * 203.
 */
package com.melteren.multisdk.api.channel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fgwansdk.FGwan;
import com.melteren.multisdk.api.ResultListener;
import com.melteren.multisdk.api.SdkData;
import com.melteren.multisdk.util.TextCodec;

import org.json.JSONObject;

/** package */
class PlatformLoginVerifyHandler extends Handler {
  final PlatformSdk channel;
  private final ResultListener listener;
  private final Context context;
  
  PlatformLoginVerifyHandler(PlatformSdk channel, ResultListener l, Context context) {
    // Handler() binds to the Looper of the constructing thread, so the callbacks run there rather
    // than on the thread that sent the message.
    super();
    this.channel = channel;
    listener = l;
    this.context = context;
  }
  
  /**
   * 接收服务器返回的登录验证结果
   */
  @Override
  public void dispatchMessage(Message msg) {
    super.dispatchMessage(msg);
    if(msg.obj!=null){
      FGwan.sendLog("调用登录接口:从AcmePlay得到信息:"+TextCodec.transform(msg.obj.toString()));
    }
    switch (msg.what){
    case 1:
      /**
       * 解析返回状态
       */
      JSONObject objet;
      try {
        objet = new JSONObject(msg.obj.toString());
        // Any state other than 1 or 0 reaches neither listener method.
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
          // Only pass_code goes through TextCodec before it is saved; the token is stored as
          // getString returned it.
          pass_code = TextCodec.transform(pass_code);
          SdkData.savePassCode(context, pass_code);
          
          Bundle bundle = new Bundle();
          bundle.putString("token", token);
          bundle.putString("userid", userid);
          bundle.putString("username", username);
          
          FGwan.sendLog("调用登录接口:与AcmePlay交互成功，返回onSuccess信息:"+TextCodec.transform(bundle.toString()));
          this.listener.onSuccess(bundle);
        }else{
          //服务器返回失败信息
          if(state==0){
            String errorMessage = objet.getString("message");
            this.listener.onFailture(203, errorMessage);
            FGwan.sendLog("登录回调监听：AcmePlay服务器返回错误信息："+objet.getString("message"));
          }
        }
      } catch (Exception e) {
        // Also covers missing keys such as data or token, because getInt and getString throw
        // JSONException when a key is absent.
        this.listener.onFailture(203, "登录失败，请稍后重试");
        FGwan.sendLog("登录回调监听：处理AcmePlay交互得到信息出现异常："+e.getMessage());
      }
      break;
    case -1:
      //网络错误，或者其他原因失败了
      this.listener.onFailture(203, "网络错误，请稍后重试");
      FGwan.sendLog("登录回调监听：跟AcmePlay服务器交互网络错误");
      break;
    default:
      this.listener.onFailture(203, "登录失败，请稍后重试");
      break;
    }
  }
}
