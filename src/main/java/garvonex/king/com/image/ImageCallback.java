/*
 * Declares how ImageLoader hands back a decoded bitmap, which is null when decoding failed.
 */
package garvonex.king.com.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Receives a bitmap that ImageLoader decoded in the background; called on the main thread.
 */
public interface ImageCallback {
  public void onImageLoaded(ImageView view, Bitmap bmp);
}
