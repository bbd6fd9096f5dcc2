/*
 * Passes the caller's root view, activity and key, plus false, straight to Mvad.showBanner.
 */
package com.ads.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.mediav.ads.sdk.adcore.Mvad;

public final class BannerHelper {

  public static void showBanner(Activity activity, ViewGroup rootView, String key) {
    Mvad.showBanner(rootView, activity, key, false);
  }
}
