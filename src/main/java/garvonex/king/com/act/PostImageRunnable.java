/*
 * Draws one bitmap on PicTouchAct's touch view when the handler runs it, using the same width and
 * status-bar-adjusted height that onCreate uses.
 */
package garvonex.king.com.act;

import android.graphics.Bitmap;

final class PostImageRunnable implements Runnable {

  final ImageLoadCallback callback;

  private final Bitmap bitmap;

  PostImageRunnable(ImageLoadCallback callback, Bitmap bmp) {
    this.callback = callback;
    bitmap = bmp;
  }

  @Override
  public final void run() {
    callback.activity.touchView.showBitmap(callback.activity.screenWidth,
        callback.activity.screenHeight - callback.activity.statusBarTop, bitmap);
  }
}
