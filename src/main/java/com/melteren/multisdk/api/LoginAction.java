package com.melteren.multisdk.api;

/**
 * 游戏传给登录的动作
 */
public interface LoginAction {
}
