/*
 * Implements SDKInterface on top of a _5Gwan client created from the InitBean app id and key.
 * login hands the client a PlatformLoginAdapter, which has the result verified by the server. pay
 * signs an order request and sends it to the order endpoint. PayOrderHandler then either opens the
 * payment activity through Matrix, storing a refresh token here and building its Intent with
 * getPayIntent, or pays through _5Gwan. payListener and refreshToken are the state kept here
 * between those steps.
 */
package com.melteren.multisdk.api.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fgwansdk.FGwan;
import com.fgwansdk.fg._5Gwan;
import com.melteren.multisdk.api.InitBean;
import com.melteren.multisdk.api.LoginAction;
import com.melteren.multisdk.api.PayBean;
import com.melteren.multisdk.api.ResultListener;
import com.melteren.multisdk.api.SDKInterface;
import com.melteren.multisdk.api.SdkData;
import com.melteren.multisdk.net.NetClient;
import com.melteren.multisdk.net.ParamMap;
import com.melteren.multisdk.util.TextCodec;
import com.qihoopay.insdk.matrix.Matrix;

/**
 * 1、public void pay 适配支付参数，然后进行网络请求组装订单参数
 * 2、PayOrderHandler 接收返回的订单信息
 */
public class PlatformSdk implements SDKInterface {
  _5Gwan platformClient;
  final InitBean initBean;
  /**
   * Created once per instance and handed to every Matrix.invokeActivity call that PayOrderHandler
   * makes for this channel.
   */
  final Matrix.DispatcherCallback dispatcherCallback = new PlatformPayCallback(this);
  ResultListener payListener;
  private String refreshToken;

  public PlatformSdk(Context context, InitBean b) {
    initBean = b;
    this.platformClient = new _5Gwan(context, b.getAppid(), b.getAppkey());
    FGwan.sendLog("初始化信息：key:" + b.getAppid());
  }

  @Override
  public void login(Context context, ResultListener l, LoginAction run) {
    // With a null listener, login starts nothing, since there would be nowhere to report the
    // result.
    if (l != null) {
      this.platformClient.login(new PlatformLoginAdapter(this, context, l));
    }
  }

  @Override
  public void setSwitchAccountListener(ResultListener l) {
    this.platformClient.setSwitchAccountListener(new PlatformSwitchAccountAdapter(this, l));
  }
  
  @Override
  public void logout(Context context, ResultListener l) {
    this.platformClient.logout();
    // Success is reported right after the client's logout call returns, without waiting for any
    // result; l must not be null.
    l.onSuccess(new Bundle());
  }

  @Override
  public void onResume() {
  }

  @Override
  public void onStop() {
  }

  /**
   * 支付参数适配，调起网络请求去要支付信息，再里面处理下一步动作
   */
  @Override
  public void pay(Context context, String serverId, final int money,
      final String object, ResultListener l) {
    // Replaced on every pay call, so only the latest caller's listener is held.
    payListener = l;
    /**
     * 适配支付参数，需要网络请求组装下参数
     */
    final ParamMap param = new ParamMap();
    param.put("app_id", SdkData.getAppId(context));// appid
    param.put("token", SdkData.getToken(context));// token
    param.put("object", object);// 申请的商品名称
    // The sign is SdkData.digest applied twice to the app key and stored token joined by an
    // underscore; key "k" and token "t" give digest(digest("k_t")). It relies on a token saved by
    // an earlier login.
    final String text = SdkData.getAppKey(context) + "_" + SdkData.getToken(context);
    String sign = SdkData.digest(SdkData.digest(text));
    param.put("sign", sign);// 充值需要的sign
    // money is sent as its decimal string, so 600 becomes "600".
    param.put("money", money + "");// 申请的充值金额
    param.put("sid", serverId);// 区组id
    FGwan.sendLog("AcmePlay充值提交：" + TextCodec.transform(param.toString()));
    /**
     * 发起服务器要参数请求，返回到PayOrderHandler
     */
    NetClient.request("https://api.gamesdk.example:9000/sdk/order/create.php", param, new PayOrderHandler(this, l, context, serverId, object));
  }

  /**
   * Holds the token in memory on this instance, where the next getPayIntent call reads it.
   */
  void setRefreshToken(Context context, String refreshToken) {
    this.refreshToken = refreshToken;
  }

  /**
   * 平台支付界面的Intent，带上订单信息
   */
  Intent getPayIntent(PayBean bean, boolean isLandScape, boolean isFixed) {
    // The Intent has no component or action set here; PayOrderHandler adds function_code and
    // login_bg_transparent before starting it. refresh_token is null until setRefreshToken has
    // run.
    Intent intent = new Intent();
    intent.putExtra("money", bean.getMoney());
    intent.putExtra("object", bean.getObject());
    intent.putExtra("change_id", bean.getChange_id());
    intent.putExtra("server_id", bean.getServerId());
    intent.putExtra("refresh_token", refreshToken);
    intent.putExtra("is_landscape", isLandScape);
    intent.putExtra("is_fixed", isFixed);
    return intent;
  }
}
