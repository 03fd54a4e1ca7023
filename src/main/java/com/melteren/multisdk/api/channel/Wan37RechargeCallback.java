/*
 * Maps _37WanPayManager recharge results to the channel's payListener. The back key and a failure
 * become code 203 with the SDK's message. Success becomes onSuccess with an empty Bundle, so no
 * account data is passed on.
 */
package com.melteren.multisdk.api.channel;

import android.os.Bundle;

import com.sanqi.android.sdk.apinterface.RechargeCallBack;
import com.sanqi.android.sdk.apinterface.UserAccount;

/** package */
class Wan37RechargeCallback implements RechargeCallBack {
  final Wan37Sdk channel;
  
  Wan37RechargeCallback(Wan37Sdk channel) {
    this.channel = channel;
  }

  @Override
  public void backKey(String msg) {
    // payListener is read when the callback fires, so the result reaches the listener of the most
    // recent Wan37Sdk.pay call.
    channel.payListener.onFailture(203, msg);
  }

  @Override
  public void rechargeFaile(String msg) {
    channel.payListener.onFailture(203, msg);
  }

  @Override
  public void rechargeSuccess(UserAccount account) {
    channel.payListener.onSuccess(new Bundle());
  }
}
