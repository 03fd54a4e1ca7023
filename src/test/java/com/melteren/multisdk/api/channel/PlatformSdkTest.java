package com.melteren.multisdk.api.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;

import com.melteren.multisdk.api.InitBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformSdkTest {
  @Test
  public void switchAccountAndLogout() {
    Activity activity = Game.activity();
    PlatformSdk sdk = new PlatformSdk(activity, new InitBean("1001", Game.APP_KEY, 0, 0));
    Game switched = new Game();
    sdk.setSwitchAccountListener(switched);
    Bundle account = new Bundle();
    account.putString("userid", "42");
    sdk.platformClient.switchAccountListener.onFinish(account);
    assertEquals("42", switched.success.getString("userid"));
    sdk.platformClient.switchAccountListener.onFailture(5, "cancelled");
    assertEquals("cancelled", switched.message);

    Game out = new Game();
    sdk.logout(activity, out);
    assertNotNull(out.success);
  }
}
