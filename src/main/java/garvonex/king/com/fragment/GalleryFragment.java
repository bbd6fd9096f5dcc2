/*
 * Shows bundled asset images in a Gallery with download and share buttons. Tapping an image opens
 * it full screen through GalleryItemClickListener. The buttons come to onClick, which turns the
 * selected position into an asset path with AssetImageAdapter.imagePath. Download saves that asset
 * through ImageSaver and reports the result in a toast; share sends the asset's content URI to a
 * chooser. After either press, a reset runnable is posted to run five seconds later.
 */
package garvonex.king.com.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ads.banner.BannerHelper;

import garvonex.king.com.App;
import garvonex.king.com.R;
import garvonex.king.com.act.MainActivity;
import garvonex.king.com.adapter.AssetImageAdapter;
import garvonex.king.com.util.ImageSaver;
import garvonex.king.com.view.TitleBar;

public final class GalleryFragment extends Fragment implements
		android.view.View.OnClickListener {
	RelativeLayout rootView;
	TitleBar titleBar;
	Gallery gallery;
	AssetImageAdapter galleryAdapter;
	Button downloadButton;
	Button shareButton;

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
		titleBar.setTitle(App.instance.getString(R.string.gallery));
		titleBar.setOnMenuClickListener(new GalleryMenuToggleListener(this));
		gallery = (Gallery) rootView.findViewById(R.id.gallery);
		galleryAdapter = new AssetImageAdapter();
		gallery.setAdapter(galleryAdapter);
		gallery.setOnItemClickListener(new GalleryItemClickListener(this));
		downloadButton = (Button) rootView.findViewById(R.id.download);
		downloadButton.setOnClickListener(this);
		shareButton = (Button) rootView.findViewById(R.id.share);
		shareButton.setOnClickListener(this);
		LinearLayout adLayout = (LinearLayout) rootView.findViewById(R.id.adLayout_2);
		BannerHelper.showBanner(getActivity(), adLayout, MainActivity.bannerKey);
	}

	@Override
	public final void onClick(View v) {
		// galleryAdapter is set only in onActivityCreated, so clicks before the view is set up are
		// ignored.
		if (galleryAdapter == null)
			return;
		if (v == downloadButton) {
			// ImageSaver returns the saved file name, or null on failure, which picks the toast
			// below.
			String fileName = ImageSaver.save(App.instance,
					AssetImageAdapter
							.imagePath(gallery.getSelectedItemPosition()));
			if (null != fileName)
				Toast.makeText(
						App.instance,
						App.instance.getString(R.string.saved_success) + " "
								+ fileName, Toast.LENGTH_LONG).show();
			else
				Toast.makeText(App.instance, R.string.saved_failed,
						Toast.LENGTH_SHORT).show();
			// Posted whether or not the save worked.
			downloadButton.postDelayed(new DownloadResetRunnable(this), 5000L);
		} else if (v == shareButton) {
			// The share stream is AssetProvider's content URI for this asset path, which other apps
			// can read.
			String assetUri = "content://garvonex.king.com.assets/"
					+ AssetImageAdapter.imagePath(gallery.getSelectedItemPosition());
			Activity activity = getActivity();
			// Any exception is dropped here, including the one from a null activity once the
			// fragment is detached, so the press just shows no chooser.
			try {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(assetUri));
				intent.setType("image/jpeg");
				activity.startActivity(Intent.createChooser(intent,
						activity.getText(R.string.pls_select_to_share)));
			} catch (Exception e) {
			}
			// Posted even when starting the chooser failed.
			shareButton.postDelayed(new ShareResetRunnable(this), 5000L);
		}

	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; onActivityCreated finds every view through rootView, so this
		// must run first, as the fragment lifecycle ensures.
		rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_gallery,
				null);
		return rootView;
	}
}
