/*
 * Side menu that switches the main content between the home, gallery, game and web pages. Each
 * click first shows an interstitial ad. It then creates the chosen page fragment on first use and
 * hands it to MainActivity.switchContent. Page fragments are kept in fields, so later clicks reuse
 * the same instance, along with its state, such as the game's running flag and best time.
 */
package garvonex.king.com.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mediav.ads.sdk.adcore.Mvad;

import garvonex.king.com.R;
import garvonex.king.com.act.MainActivity;

public final class MenuFragment extends Fragment implements
		android.view.View.OnClickListener {
	RelativeLayout rootView;
	HomeFragment homeFragment;
	GalleryFragment galleryFragment;
	DuiduipengFragment duiduipengFragment;
	WeiboFragment weiboFragment;
	Handler handler = new Handler();
	View homeButton;
	View galleryButton;
	View duiduipengButton;
	View weiboButton;
	View recommendButton;

	/**
	 * Does nothing when detached or when hosted by an activity other than MainActivity.
	 */
	private void switchFragment(Fragment fragment) {
		if (getActivity() == null) {
			return;
		}
		if (getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).switchContent(fragment);
		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		homeButton = rootView.findViewById(R.id.home);
		homeButton.setOnClickListener(this);
		galleryButton = rootView.findViewById(R.id.gallery);
		galleryButton.setOnClickListener(this);
		duiduipengButton = rootView.findViewById(R.id.duiduipeng);
		duiduipengButton.setOnClickListener(this);
		weiboButton = rootView.findViewById(R.id.weibo);
		weiboButton.setOnClickListener(this);
		recommendButton = rootView.findViewById(R.id.recommend);
		recommendButton.setOnClickListener(this);
		// Hidden, so it normally gets no clicks; if clicked, onClick does nothing for it beyond
		// the ad call.
		recommendButton.setVisibility(View.GONE);

	}

	@Override
	public final void onClick(View v) {
		// Runs for every click, before the branch, including a repeat click on the page already
		// shown.
		Mvad.showInterstitial(getActivity(), MainActivity.interstitialKey, false);
		if (v == homeButton) {
			// Lazy creation: the first click builds the fragment, and later clicks pass the cached
			// one.
			if (homeFragment == null)
				homeFragment = new HomeFragment();
			switchFragment(homeFragment);
		} else if (v == galleryButton) {
			if (galleryFragment == null)
				galleryFragment = new GalleryFragment();
			switchFragment(galleryFragment);
		} else if (v == duiduipengButton) {
			if (duiduipengFragment == null)
				duiduipengFragment = new DuiduipengFragment();
			switchFragment(duiduipengFragment);
		} else if (v == weiboButton) {
			if (weiboFragment == null)
				weiboFragment = new WeiboFragment();
			switchFragment(weiboFragment);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_menu,
				null);
		return rootView;
	}
}
