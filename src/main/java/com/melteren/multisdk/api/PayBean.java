/*
 * Read-only order record with no setters or constructor, so its fields can only be filled
 * reflectively: each field name must equal its JSON key exactly, underscores included, and an
 * absent key leaves 0 or null.
 */
package com.melteren.multisdk.api;

/**
 * 服务器返回的订单信息，由Gson解析
 */
public class PayBean {
  private int type;
  private int money;
  private String serverId;
  private String change_id;
  private String object;
  private String refresh_token;

  public int getType() {
    return type;
  }

  public int getMoney() {
    return money;
  }

  public String getServerId() {
    return serverId;
  }

  public String getChange_id() {
    return change_id;
  }

  public String getObject() {
    return object;
  }

  public String getRefresh_token() {
    return refresh_token;
  }
}
