/*
 * Plays one session per channel. run() starts ServerStub, gives an Activity the meta-data that
 * SdkData reads, and passes PlatformSdk and then Wan37Sdk through play(). play() logs in, pays and
 * logs out through SDKInterface alone and prints every answer.
 */
package com.melteren.multisdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.example.gamesdk.ServerStub;
import com.melteren.multisdk.api.InitBean;
import com.melteren.multisdk.api.ResultListener;
import com.melteren.multisdk.api.SDKInterface;
import com.melteren.multisdk.api.channel.PlatformSdk;
import com.melteren.multisdk.api.channel.Wan37Sdk;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's part, under Robolectric as its host, against the server stand-in: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
  @Test
  public void run() throws Exception {
    ServerStub server = new ServerStub("key-1001", 1);
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    Bundle meta = new Bundle();
    meta.putString("MULTISDK_APP_ID", "1001");
    meta.putString("MULTISDK_APP_KEY", "key-1001");
    meta.putString("MULTISDK_AD_KEY", "ad-1");
    activity.getApplicationInfo().metaData = meta;
    play(activity, new PlatformSdk(activity, new InitBean("1001", "key-1001", 0, 0)));
    play(activity, new Wan37Sdk(activity, new InitBean("1001", "wan37-key", 0, 0)));
    server.stop();
  }

  private static void play(Activity activity, SDKInterface sdk) throws InterruptedException {
    String name = sdk.getClass().getSimpleName();
    call(name + " login", l -> sdk.login(activity, l, null));
    // Each step waits in call() for its answer before the next starts, so pay always follows a
    // finished login.
    call(name + " pay", l -> sdk.pay(activity, "s1", 6, "gems", l));
    call(name + " logout", l -> sdk.logout(activity, l));
  }

  /** Starts a job, then idles the main looper until its listener has printed the answer. */
  private static void call(String job, Consumer<ResultListener> start) throws InterruptedException {
    // A one-element array lets the anonymous listener set the flag, since captured locals must be
    // effectively final.
    boolean[] answered = {false};
    start.accept(new ResultListener() {
      @Override
      public void onSuccess(Bundle bundle) {
        System.out.println(job + ": success " + bundle);
        answered[0] = true;
      }

      @Override
      public void onFailture(int code, String msg) {
        System.out.println(job + ": failure " + code + " " + msg);
        answered[0] = true;
      }
    });
    // There is no time limit here, unlike Game.await, so a job that never answers keeps the loop
    // going. Answers posted to the main looper run only inside idle(), and the sleep gives the
    // background request time to post.
    while (!answered[0]) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }
}
