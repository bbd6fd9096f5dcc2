/*
 * Hands a bitmap that the loader delivers later back to PicTouchAct by posting a PostImageRunnable
 * to the activity's handler, which then draws it on the touch view. A null or recycled bitmap is
 * dropped, so nothing is posted.
 */
package garvonex.king.com.act;

import android.graphics.Bitmap;
import android.widget.ImageView;

import garvonex.king.com.image.ImageCallback;

final class ImageLoadCallback implements ImageCallback {
  final PicTouchAct activity;

  ImageLoadCallback(PicTouchAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onImageLoaded(ImageView view, Bitmap bmp) {
    if (bmp != null && !bmp.isRecycled()) {
      activity.handler.post(new PostImageRunnable(this, bmp));
    }
  }
}
