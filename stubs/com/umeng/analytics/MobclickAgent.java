/*
 * Stand-in for the Umeng analytics service, which is not rebuilt here: it reports nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

  /**
   * Starts no session timing, unlike the Umeng agent.
   */
  public static void onResume(Context context) {
  }

  public static void onPause(Context context) {
  }
}
