/*
 * Receives the sliding menu's opened event, registered by MainActivity.onCreate, and takes no
 * action.
 */
package garvonex.king.com.act;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenedListener;

final class OpenListener implements OnOpenedListener {

  final MainActivity activity;

  OpenListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onOpened() {
  }
}
