/*
 * Immutable set of values a game supplies when it constructs a channel SDK: an app id, an app key
 * and two int settings, each fixed in the constructor and read back only through getters.
 */
package com.melteren.multisdk.api;

/**
 * 游戏填写的初始化信息
 */
public class InitBean {
  private final String appid;
  private final String appkey;
  private final int landScape;
  private final int isFixed;

  public InitBean(String appid, String appkey, int landScape, int isFixed) {
    this.appid = appid;
    this.appkey = appkey;
    this.landScape = landScape;
    this.isFixed = isFixed;
  }

  public String getAppid() {
    return appid;
  }

  public String getAppkey() {
    return appkey;
  }

  public int getLandScape() {
    return landScape;
  }

  public int getIsFixed() {
    return isFixed;
  }
}
