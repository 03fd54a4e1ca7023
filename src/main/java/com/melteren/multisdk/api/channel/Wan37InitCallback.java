/*
 * Init callback that the Wan37Sdk constructor gives to _37WanPayManager. It only records the
 * outcome in the static Wan37Sdk.initialized flag, which Wan37Sdk.login checks to choose between
 * logging in directly and initializing first.
 */
package com.melteren.multisdk.api.channel;

import com.sanqi.android.sdk.apinterface.InitCallBack;

/** package */
class Wan37InitCallback implements InitCallBack {
  final Wan37Sdk channel;
  
  Wan37InitCallback(Wan37Sdk channel) {
    this.channel = channel;
  }

  @Override
  public void initFaile(String msg) {
    Wan37Sdk.initialized = false;
  }

  @Override
  public void initSuccess(String arg0, String arg1) {
    Wan37Sdk.initialized = true;
  }
}
