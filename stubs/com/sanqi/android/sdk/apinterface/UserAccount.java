// Stand-in for the 37wan SDK (not served by any registry): only the members this library calls.
package com.sanqi.android.sdk.apinterface;

public class UserAccount {
  private final String session;
  private final long unixTime;

  public UserAccount(String session, long unixTime) {
    this.session = session;
    this.unixTime = unixTime;
  }

  public String getSession() {
    return session;
  }

  public long getUnixTime() {
    return unixTime;
  }
}
