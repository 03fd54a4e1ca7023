/*
 * Handles the order-creation reply requested by Wan37Sdk.pay, and starts the payment it describes.
 * On what 1 and state 1, the data field becomes a PayBean through Gson. Type 0 pays through
 * _37WanPayManager: recharge when the order money is 0, rechargeByQuota otherwise, both reporting
 * to channel.rechargeCallback. Any other type pays through a new _5Gwan, whose result
 * RechargeResultAdapter forwards to the listener. State 0, what -1, other what values and
 * exceptions give failure code 203.
 */
package com.melteren.multisdk.api.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fgwansdk.fg._5Gwan;
import com.melteren.multisdk.api.PayBean;
import com.melteren.multisdk.api.ResultListener;
import com.melteren.multisdk.api.SdkData;
import com.google.gson.Gson;
import com.sanqi.android.sdk.ui._37WanPayManager;

import org.json.JSONObject;

/** package */
class RechargeOrderHandler extends Handler {
  final Wan37Sdk channel;
  private final ResultListener listener;
  private final Context context;
  private final String object;
  private final String serverId;
  
  /**
   * The argument order is object then serverId, the reverse of PayOrderHandler's constructor;
   * Wan37Sdk.pay passes them in this order.
   */
  RechargeOrderHandler(Wan37Sdk channel, ResultListener l, Context context, String object, String serverId) {
    super();
    this.channel = channel;
    listener = l;
    this.context = context;
    this.object = object;
    this.serverId = serverId;
  }
  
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
          PayBean bean = gson.fromJson(data, PayBean.class);
          /**
           * 判断支付类型
           */
          if(bean.getType()==0){
            /**
             * 用37玩
             * 判断金额是否为0
             * 如果是0就调用37玩的充值接口
             */
            if(bean.getMoney()==0){
              // context is cast to Activity, so a non-Activity context throws ClassCastException,
              // which the catch turns into the generic payment failure. A money of 0 selects this
              // call, which takes no amount.
              _37WanPayManager.getInstance().recharge((Activity)context, bean.getServerId(), "",bean.getChange_id(), bean.getObject(), this.channel.rechargeCallback);
            }else{
              /**
               * 如果是额度，调用37玩固定额度接口
               */
              _37WanPayManager.getInstance().rechargeByQuota((Activity)context, bean.getServerId(), "", bean.getChange_id(), bean.getObject(), bean.getMoney(), this.channel.rechargeCallback);
            }
          
          }else{
            /**
             * 调起支付
             */
            _5Gwan gwan = new _5Gwan(context, SdkData.getAppId(context), SdkData.getAppKey(context));
            // serverId and object here are the caller's values from pay, not the ones in the
            // PayBean.
            gwan.pay(bean.getMoney(), serverId, object, new RechargeResultAdapter(this, listener));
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
