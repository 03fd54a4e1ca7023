/*
 * Runs PlatformSdk end to end under Robolectric against ServerStub on port 9000, built with an app
 * key and a pay type; the tests sign in, pay and check what reaches the Game listener. JUnit makes
 * a new instance per test, so each test gets its own Activity and PlatformSdk.
 */
package com.melteren.multisdk.api.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;

import com.example.gamesdk.ServerStub;
import com.fgwansdk.fg._5Gwan;
import com.melteren.multisdk.api.InitBean;
import com.melteren.multisdk.api.SdkData;
import com.qihoopay.insdk.matrix.Matrix;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformSdkTest {
  private final Activity activity = Game.activity();
  private final PlatformSdk sdk = new PlatformSdk(activity, new InitBean("1001", Game.APP_KEY, 0, 0));
  private ServerStub server;

  @After
  public void tearDown() {
    if (server != null) {
      server.stop();
    }
    // The paid flags are static, so they are cleared after each test; otherwise a paid order would
    // leak into the next test.
    _5Gwan.paid = false;
    Matrix.paid = false;
  }

  private Game signIn() throws Exception {
    Game game = new Game();
    sdk.login(activity, game, null);
    return game.await();
  }

  private Game pay() throws Exception {
    Game game = new Game();
    sdk.pay(activity, "s1", 6, "gems", game);
    return game.await();
  }

  @Test
  public void switchAccountAndLogout() {
    Game switched = new Game();
    sdk.setSwitchAccountListener(switched);
    Bundle account = new Bundle();
    account.putString("userid", "42");
    // Fires the listener that PlatformSdk registered on its platform client directly, as a
    // switch-account event would.
    sdk.platformClient.switchAccountListener.onFinish(account);
    assertEquals("42", switched.success.getString("userid"));
    sdk.platformClient.switchAccountListener.onFailture(5, "cancelled");
    assertEquals("cancelled", switched.message);

    Game out = new Game();
    sdk.logout(activity, out);
    assertNotNull(out.success);
  }

  @Test
  public void login() throws Exception {
    server = new ServerStub(Game.APP_KEY, 1);
    Bundle user = signIn().success;
    assertNotNull(user.getString("userid"));
    // The username is the one _5Gwan.login made, echoed back through verify.php.
    assertEquals("player" + user.getString("userid"), user.getString("username"));
    assertEquals(SdkData.getToken(activity), user.getString("token"));
  }

  @Test
  public void payIsUnpaidByDefault() throws Exception {
    server = new ServerStub(Game.APP_KEY, 1);
    signIn();
    Game game = pay();
    // With pay type 1 and paid unset, _5Gwan's own failure code -1 and message arrive unchanged.
    assertEquals(Integer.valueOf(-1), game.code);
    assertEquals("unpaid", game.message);
  }

  @Test
  public void eachPayTypeReachesTheGame() throws Exception {
    server = new ServerStub(Game.APP_KEY, 1);
    signIn();
    _5Gwan.paid = true;
    Bundle order = pay().success;
    assertEquals(6, order.getInt("money"));
    assertEquals("s1", order.getString("serverId"));
    assertEquals("gems", order.getString("object"));
    server.stop();

    // The previous server was stopped first to free port 9000; this one answers orders with pay
    // type 0, which sends payment through Matrix and PlatformPayCallback.
    server = new ServerStub(Game.APP_KEY, 0);
    assertEquals("unpaid", pay().message);
    Matrix.paid = true;
    assertNotNull(pay().success.getString("data"));
  }

  @Test
  public void serverFailuresReachTheGame() throws Exception {
    // No server is listening yet, so both requests fail in NetClient and reach the game as the
    // network-error message.
    assertEquals("网络错误，请稍后重试", signIn().message);
    assertEquals("网络错误，请稍后重试", pay().message);

    server = new ServerStub("another-key", 1);
    Game game = pay();
    assertEquals(Integer.valueOf(203), game.code);
    // ServerStub checks the order sign against its own key, so a key that differs from the game's
    // key gets state 0, reported as code 203.
    assertEquals("sign error", game.message);
    activity.getApplicationInfo().metaData.remove("MULTISDK_APP_ID");
    // Removing MULTISDK_APP_ID leaves verify.php without a usable app_id, and its state 0 message
    // reaches the game unchanged.
    assertEquals("missing app_id", signIn().message);
  }
}
