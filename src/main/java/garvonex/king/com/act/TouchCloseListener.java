/*
 * Turns the touch view's close event into PicTouchAct.closeWithAnimation, so that gesture exits
 * the same way a container tap does.
 */
package garvonex.king.com.act;

import garvonex.king.com.view.TouchViewListener;

final class TouchCloseListener implements TouchViewListener {

  final PicTouchAct activity;

  TouchCloseListener(PicTouchAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onTouchClose() {
    activity.closeWithAnimation();
  }

}
