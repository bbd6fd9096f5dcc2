/*
 * Opens a tapped gallery image in PicTouchAct, passing the tapped position's asset path under the
 * imagePath extra; the fragment starts the activity, so it must be attached.
 */
package garvonex.king.com.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garvonex.king.com.act.PicTouchAct;
import garvonex.king.com.adapter.AssetImageAdapter;

final class GalleryItemClickListener implements
		AdapterView.OnItemClickListener {
	final GalleryFragment fragment;

	GalleryItemClickListener(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), PicTouchAct.class);
		intent.putExtra("imagePath",
				AssetImageAdapter.imagePath(position));
		fragment.startActivity(intent);
	}
}
