/*
 * Shows the home page: it inflates its layout, then sets the title, wires the menu button to
 * toggle MainActivity's side menu and shows a banner in its ad layout.
 */
package garvonex.king.com.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ads.banner.BannerHelper;

import garvonex.king.com.App;
import garvonex.king.com.R;
import garvonex.king.com.act.MainActivity;
import garvonex.king.com.view.TitleBar;

public final class HomeFragment extends Fragment {
	RelativeLayout rootView;
	TitleBar titleBar;

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
		titleBar.setTitle(App.instance.getString(R.string.home));
		titleBar.setOnMenuClickListener(new HomeMenuToggleListener(this));
		LinearLayout adLayout = (LinearLayout) rootView.findViewById(R.id.adLayout);
		BannerHelper.showBanner(getActivity(), adLayout, MainActivity.bannerKey);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent and kept in rootView, which onActivityCreated searches; the
		// lifecycle runs this first.
		rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_home,
				null);
		return rootView;
	}
}
