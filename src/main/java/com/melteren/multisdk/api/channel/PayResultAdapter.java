/*
 * Forwards the result of a _5Gwan payment started by PayOrderHandler to the caller's
 * ResultListener. Failures keep their code and message, and the Bundle from onFinish goes to
 * onSuccess.
 */
package com.melteren.multisdk.api.channel;

import android.os.Bundle;

import com.melteren.multisdk.api.ResultListener;

/** package */
class PayResultAdapter
  implements com.fgwansdk.ResultListener {
  final PayOrderHandler handler;
  private final ResultListener listener;
  
  PayResultAdapter(PayOrderHandler handler, ResultListener l) {
    this.handler = handler;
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
