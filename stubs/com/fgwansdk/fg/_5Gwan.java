// Stand-in for the platform SDK (not served by any registry): its sign-in signs a user in here,
// and its billing answers unpaid unless a test's own call sets paid.
package com.fgwansdk.fg;

import android.content.Context;
import android.os.Bundle;

import com.fgwansdk.ResultListener;

import java.util.UUID;

public class _5Gwan {
  /** Billing state: unpaid unless a test sets it. */
  public static boolean paid = false;
  /** The switch-account listener, kept where a test can fire it. */
  public ResultListener switchAccountListener;

  public _5Gwan(Context context, String appId, String appKey) {
  }

  public void login(ResultListener l) {
    String token = UUID.randomUUID().toString();
    String userid = Integer.toString(token.hashCode() & 0x7fffffff);
    Bundle bundle = new Bundle();
    bundle.putString("token", token);
    bundle.putString("userid", userid);
    bundle.putString("username", "player" + userid);
    l.onFinish(bundle);
  }

  public void setSwitchAccountListener(ResultListener l) {
    switchAccountListener = l;
  }

  public void logout() {
  }

  public void pay(int money, String serverId, String object, ResultListener l) {
    if (!paid) {
      l.onFailture(-1, "unpaid");
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putInt("money", money);
    bundle.putString("serverId", serverId);
    bundle.putString("object", object);
    l.onFinish(bundle);
  }
}
