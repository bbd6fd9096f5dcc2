/*
 * Stand-in for the Mvad ad SDK, which is not rebuilt here: it shows no ad and calls no server.
 */
package com.mediav.ads.sdk.adcore;

import android.app.Activity;
import android.view.ViewGroup;

public final class Mvad {

  /**
   * Adds nothing to adLayout and ignores the key and the test flag.
   */
  public static void showBanner(ViewGroup adLayout, Activity activity, String key, boolean test) {
  }

  public static void showInterstitial(Activity activity, String key, boolean test) {
  }
}
