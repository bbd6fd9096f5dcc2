/*
 * Receives the sliding menu's closed event, registered by MainActivity.onCreate, and takes no
 * action on it.
 */
package garvonex.king.com.act;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnClosedListener;

final class CloseListener implements OnClosedListener {
  final MainActivity activity;

  CloseListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClosed() {
  }

}
