/*
 * Runs Wan37Sdk under Robolectric against ServerStub, covering init, login, logout and both pay
 * types. _37WanPayManager keeps one shared instance and static paid flags, which are reset after
 * each test.
 */
package com.melteren.multisdk.api.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.example.gamesdk.ServerStub;
import com.fgwansdk.fg._5Gwan;
import com.melteren.multisdk.api.InitBean;
import com.melteren.multisdk.api.SdkData;
import com.sanqi.android.sdk.ui._37WanPayManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Wan37SdkTest {
  private final Activity activity = Game.activity();
  private ServerStub server;

  @After
  public void tearDown() {
    if (server != null) {
      server.stop();
    }
    _37WanPayManager.paid = false;
    _5Gwan.paid = false;
  }

  private Wan37Sdk sdk(String wan37Key) {
    return new Wan37Sdk(activity, new InitBean("1001", wan37Key, 0, 0));
  }

  private Game pay(Wan37Sdk sdk, int money) throws Exception {
    Game game = new Game();
    sdk.pay(activity, "s1", money, "gems", game);
    return game.await();
  }

  @Test
  public void login() throws Exception {
    server = new ServerStub(Game.APP_KEY, 0);
    Wan37Sdk sdk = sdk("wan-key");
    // initialized is static and shared by every instance, so it is asserted right after this
    // construction.
    assertTrue(Wan37Sdk.initialized);
    Game game = new Game();
    sdk.login(activity, game, null);
    Bundle user = game.await().success;
    // The expected name is the one verify.php builds from userid when no username is posted.
    assertEquals("37wan" + user.getString("userid"), user.getString("username"));
    assertEquals(SdkData.getToken(activity), user.getString("token"));
  }

  @Test
  public void logout() {
    Wan37Sdk sdk = sdk("wan-key");
    sdk.login(activity, new Game(), null);
    // login leaves a session in the shared _37WanPayManager; logout must clear it and still report
    // success.
    assertNotNull(_37WanPayManager.getInstance().account);
    Game out = new Game();
    sdk.logout(activity, out);
    assertNotNull(out.success);
    assertNull(_37WanPayManager.getInstance().account);
  }

  @Test
  public void payIsUnpaidByDefault() throws Exception {
    server = new ServerStub(Game.APP_KEY, 0);
    Game game = pay(sdk("wan-key"), 6);
    // Unlike PlatformSdk, the unpaid failure on this path reaches the game as code 203.
    assertEquals(Integer.valueOf(203), game.code);
    assertEquals("unpaid", game.message);
  }

  @Test
  public void branches() throws Exception {
    Wan37Sdk notInitialized = sdk("");
    assertFalse(Wan37Sdk.initialized);
    Game game = new Game();
    // With an empty key, init fails, and login reports the init error text instead of signing in.
    notInitialized.login(activity, game, null);
    assertEquals("初始化异常:empty app key", game.message);

    server = new ServerStub(Game.APP_KEY, 0);
    Wan37Sdk sdk = sdk("wan-key");
    _37WanPayManager.paid = true;
    // A zero amount and a positive amount must both succeed once paid is set.
    assertNotNull(pay(sdk, 0).success);
    assertNotNull(pay(sdk, 6).success);
    server.stop();

    server = new ServerStub(Game.APP_KEY, 1);
    // Pay type 1 sends Wan37Sdk's order through _5Gwan billing, whose Bundle carries serverId and
    // object.
    _5Gwan.paid = true;
    Bundle order = pay(sdk, 6).success;
    assertEquals("s1", order.getString("serverId"));
    assertEquals("gems", order.getString("object"));
  }
}
