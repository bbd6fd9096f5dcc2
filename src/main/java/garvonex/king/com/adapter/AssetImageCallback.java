/*
 * Sets a later-loaded bitmap on the ImageView that the loader passes back, skipping a null view
 * and a null or recycled bitmap.
 */
package garvonex.king.com.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import garvonex.king.com.image.ImageCallback;

final class AssetImageCallback implements ImageCallback {

  final AssetImageAdapter adapter;

  AssetImageCallback(AssetImageAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onImageLoaded(ImageView img, Bitmap bmp) {
    if (img != null && bmp != null && !bmp.isRecycled()) {
      img.setImageBitmap(bmp);
    }
  }
}
