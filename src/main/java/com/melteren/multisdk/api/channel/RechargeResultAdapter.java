/*
 * Passes the outcome of a _5Gwan payment started by RechargeOrderHandler to the caller's
 * ResultListener. Failures keep their code and message, and the Bundle from onFinish goes to
 * onSuccess.
 */
package com.melteren.multisdk.api.channel;

import android.os.Bundle;

import com.melteren.multisdk.api.ResultListener;

/** package */
class RechargeResultAdapter
  implements com.fgwansdk.ResultListener {
  private final ResultListener listener;
  final RechargeOrderHandler rechargeHandler;
  
  RechargeResultAdapter(RechargeOrderHandler rechargeHandler, ResultListener l) {
    this.rechargeHandler = rechargeHandler;
    listener = l;
  }

  @Override
  public void onFailture(int code, String msg) {
    listener.onFailture(code, msg);
  }

  @Override
  public void onFinish(Bundle msg) {
    listener.onSuccess(msg);
  }
}
