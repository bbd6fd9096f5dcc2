/*
 * Holds a gallery row's ImageView for AssetImageAdapter.getView.
 */
package garvonex.king.com.adapter;

import android.widget.ImageView;

final class GalleryViewHolder {
  ImageView image;
}
