/*
 * Holds a game cell's image and its cover view for GameGridAdapter.getView.
 */
package garvonex.king.com.adapter;

import android.view.View;
import android.widget.ImageView;

final class ViewHolder {
    View cover;
    ImageView image;
}
