/*
 * Implements SDKInterface on top of _37WanPayManager. The constructor builds the callback objects
 * that share this instance's listeners and starts SDK init at once, with the outcome kept in the
 * static initialized flag. login either logs in directly or, while init has not succeeded,
 * initializes again with a Wan37InitListener that logs in afterwards. The login result is then
 * verified on the server by Wan37LoginCallback and LoginVerifyHandler. pay signs an order request
 * whose reply RechargeOrderHandler turns into a payment.
 */
package com.melteren.multisdk.api.channel;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.fgwansdk.FGwan;
import com.melteren.multisdk.api.InitBean;
import com.melteren.multisdk.api.LoginAction;
import com.melteren.multisdk.api.ResultListener;
import com.melteren.multisdk.api.SDKInterface;
import com.melteren.multisdk.api.SdkData;
import com.melteren.multisdk.net.NetClient;
import com.melteren.multisdk.net.ParamMap;
import com.sanqi.android.sdk.apinterface.InitCallBack;
import com.sanqi.android.sdk.apinterface.LoginCallBack;
import com.sanqi.android.sdk.apinterface.LogoutCallBack;
import com.sanqi.android.sdk.apinterface.RechargeCallBack;
import com.sanqi.android.sdk.ui._37WanPayManager;

/**
 * 1、public void pay 适配支付参数，然后进行网络请求组装订单参数
 * 2、RechargeOrderHandler 接收返回的订单信息，然后调起支付
 */
public class Wan37Sdk
  implements SDKInterface {
  private InitBean initBean;
  private InitCallBack initCallback;
  LoginCallBack loginCallback;
  RechargeCallBack rechargeCallback;
  LogoutCallBack logoutCallback;
  /**
   * Static, so it is shared by every Wan37Sdk instance and is set only by the two init callbacks.
   * It stays false while init is pending or after a failed init.
   */
  static boolean initialized = false;
  /**
   * Listeners of the latest login and pay calls; the callbacks read them later, when results
   * arrive.
   */
  ResultListener loginListener;
  ResultListener payListener;

  public Wan37Sdk(Context context, InitBean b) {
    initBean = b;
    initCallback = new Wan37InitCallback(this);
    loginCallback = new Wan37LoginCallback(this, context);
    rechargeCallback = new Wan37RechargeCallback(this);
    logoutCallback = new Wan37LogoutCallback(this);
    FGwan.sendLog("初始化");
    // Init starts here with a cast to Activity, so the constructor needs an Activity context.
    // Orientation is landscape when getLandScape() is 1 and portrait for any other value.
    _37WanPayManager.getInstance().init((Activity) context, b.getAppkey(), initCallback, false,
        (b.getLandScape() == 1) ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT);
  }

  /**
   * 37玩登录需要三步，1、初始化（初始化过就直接登录） 2、调用登录接口 3、收到登录成功返回，调用后台进行验证
   */
  @Override
  public void login(Context context, ResultListener l, LoginAction run) {
    // Set before either branch, so both the direct login and the init-then-login path report to
    // this listener.
    loginListener = l;// 活跃监听器设置为当前监听器
    /**
     * 判断是否初始化过
     */
    if (initialized) {
      /**
       * 初始化过就直接登陆
       */
      FGwan.sendLog("初始化OK,发起登录请求");
      // A login call made while the constructor's init is still pending finds initialized false
      // and starts a second init instead of reaching this line.
      _37WanPayManager.getInstance().login((Activity) context, loginCallback);

    } else {
      /**
       * 没初始化，就执行初始化加登陆两个动作
       */
      FGwan.sendLog("初始化没OK,发起初始化请求请求");
      int orientation = (initBean.getLandScape() == 1) ? Configuration.ORIENTATION_LANDSCAPE
          : Configuration.ORIENTATION_PORTRAIT;
      // On success, Wan37InitListener logs in with loginCallback; on failure, it reports to l and
      // no login follows.
      _37WanPayManager.getInstance().init((Activity) context,
          initBean.getAppkey(),
          new Wan37InitListener(this, l, context), false, orientation);
    }
  }
  
  @Override
  public void setSwitchAccountListener(ResultListener l) {
  }

  @Override
  public void logout(Context context, ResultListener listener) {
    // Success is reported before exitSDK is called, and regardless of what exitSDK does.
    listener.onSuccess(new Bundle());
    _37WanPayManager.getInstance().exitSDK();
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
    /**
     * 设置支付监听器为当前监听器
     */
    payListener = l;
    /**
     * 适配支付参数，需要网络请求组装下参数
     */
    final ParamMap param = new ParamMap();
    param.put("app_id", SdkData.getAppId(context));// appid
    param.put("token", SdkData.getToken(context));// token
    param.put("object", object);// 申请的商品名称
    /**
     * 生成sign
     */
    final String text = SdkData.getAppKey(context) + "_"
        + SdkData.getToken(context);
    // Built the same way as in PlatformSdk: digest applied twice to the app key and stored token
    // joined by "_", so an earlier login must have saved the token.
    String sign = SdkData.digest(SdkData.digest(text));
    param.put("sign", sign);// 充值需要的sign
    param.put("money", money + "");// 申请的充值金额
    param.put("sid", serverId);// 区组id
    /**
     * 发起服务器要参数请求，返回到RechargeOrderHandler
     */
    NetClient.request("https://api.gamesdk.example:9000/sdk/order/create.php", param, new RechargeOrderHandler(this, l, context,
        object, serverId));
  }
}
