/*
 * Feeds a list with 40 bundled JPEG paths, image/image_1.jpg through image/image_40.jpg, loading
 * each one through an ImageLoader. getView inflates gallery_item when there is no tagged row, asks
 * the loader for the position's path and shows any bitmap returned at once. Bitmaps delivered
 * later are set on the same ImageView by AssetImageCallback.
 */
package garvonex.king.com.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import garvonex.king.com.App;
import garvonex.king.com.R;
import garvonex.king.com.image.ImageLoader;

public final class AssetImageAdapter extends BaseAdapter {

  /**
   * The index is zero-based and the file number one-based: index 0 gives image/image_1.jpg.
   */
  public static String imagePath(final int index) {
    return "image/image_" + (index + 1) + ".jpg";
  }

  /**
   * These field initialisers read App.instance, so the adapter must be built after App.onCreate.
   */
  LayoutInflater inflater = LayoutInflater.from(App.instance);

  ImageLoader imageLoader = new ImageLoader(App.instance);

  @Override
  public int getCount() {
    return 40;
  }

  @Override
  public Object getItem(int index) {
    return imagePath(index);
  }

  @Override
  public long getItemId(int index) {
    return index;
  }

  @Override
  public View getView(int position, View convertView, final ViewGroup parent) {
    final GalleryViewHolder viewHolder;
    
    if (convertView == null || convertView.getTag() == null) {
      viewHolder = new GalleryViewHolder();
      
      convertView = inflater.inflate(R.layout.gallery_item, null);
      viewHolder.image = (ImageView) convertView.findViewById(R.id.img);
    } else {
      viewHolder = (GalleryViewHolder) convertView.getTag();
    }
    
    Bitmap bmp = imageLoader.loadBitmap(viewHolder.image, imagePath(position),
        new AssetImageCallback(this));

    if (bmp != null && !bmp.isRecycled()) {
      viewHolder.image.setImageBitmap(bmp);
    }

    return convertView;
  }

}
