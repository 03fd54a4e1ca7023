/*
 * Handles the order-creation reply that PlatformSdk.pay requests, and starts the payment it
 * describes. On what 1 and state 1, the data field is parsed by Gson into a PayBean. Type 0 stores
 * the refresh token on the channel and opens the payment activity through Matrix.invokeActivity,
 * using an Intent from getPayIntent; that activity's result goes to channel.dispatcherCallback.
 * Any other type pays through a new _5Gwan, whose result PayResultAdapter passes to the listener.
 * State 0, what -1, other what values and exceptions report failure code 203 to the listener.
 */
package com.melteren.multisdk.api.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fgwansdk.fg._5Gwan;
import com.melteren.multisdk.api.PayBean;
import com.melteren.multisdk.api.ResultListener;
import com.melteren.multisdk.api.SdkData;
import com.google.gson.Gson;
import com.qihoopay.insdk.matrix.Matrix;

import org.json.JSONObject;

/** package */
class PayOrderHandler
  extends Handler {
  final PlatformSdk channel;
  private final ResultListener listener;
  private final Context context;
  private final String serverId;
  /**
   * The product name the caller gave to pay. Only the _5Gwan branch uses it, together with
   * serverId; the type 0 branch takes its values from the PayBean.
   */
  private final String object;
  
  PayOrderHandler(PlatformSdk channel, ResultListener l, Context context, String serverId, String object) {
    super();
    this.channel = channel;
    listener = l;
    this.context = context;
    this.serverId = serverId;
    this.object = object;
  }
  
  /**
   * 接收服务器返回的订单信息，然后去调用支付接口
   */
  @Override
  public void dispatchMessage(Message msg) {
    super.dispatchMessage(msg);
    switch (msg.what){
    case 1:
      /**
       * 解析返回状态
       */
      JSONObject objet;
      try {
        objet = new JSONObject(msg.obj.toString());
        int state = objet.getInt("state");
        //成功
        if(state == 1){
          
          /**
           * 获取充值信息
           */
          String data = objet.getString("data");
          /**
           * 解析订单信息
           */
          Gson gson = new Gson();
          // A null bean, which Gson returns for empty data, makes getType throw, and that ends in
          // the catch as the generic payment failure.
          PayBean bean = gson.fromJson(data, PayBean.class);
          /**
           * 判断支付类型
           */
          if(bean.getType()==0){
          String refreshToken = bean.getRefresh_token();
          /**
           * 保存refresh_token
           */
          channel.setRefreshToken(context, refreshToken);
          /**
           * 获取支付Intent，跳转
           */
          boolean isLandScape = this.channel.initBean.getLandScape() == 1;
          boolean isFixed = this.channel.initBean.getIsFixed() == 1;
          // getPayIntent copies the refresh token stored just above, so setRefreshToken must run
          // first. Landscape and fixed are true only when the initBean flags equal 1.
          Intent data_intent = this.channel.getPayIntent(bean, isLandScape, isFixed);
          /**
           * 封装功能标识
           */
          data_intent.putExtra("function_code", 2);
          data_intent.putExtra("login_bg_transparent", true);
              
          // The outcome of this branch goes to channel.dispatcherCallback; this handler does not
          // call listener here.
          Matrix.invokeActivity(context, data_intent, this.channel.dispatcherCallback);
          
          }else{
            /**
             * 调起支付
             */
            _5Gwan gwan = new _5Gwan(context, SdkData.getAppId(context), SdkData.getAppKey(context));
            // money comes from the server's order, but serverId and object are the values the
            // caller passed to pay.
            gwan.pay(bean.getMoney(), serverId, object, new PayResultAdapter(this, listener));
          }
        }else{
            //服务器返回失败信息
            if(state==0){
              String error = objet.getString("message");
              listener.onFailture(203,error);
            }
          }
        } catch (Exception e) {
          listener.onFailture(203, "支付失败，请稍后重试");
      }
      break;
    case -1:
      //网络错误，或者其他原因失败了
      listener.onFailture(203, "网络错误，请稍后重试");
      break;
    default:
      listener.onFailture(203, "支付失败，请稍后重试");
      break;
    }
  }
}
