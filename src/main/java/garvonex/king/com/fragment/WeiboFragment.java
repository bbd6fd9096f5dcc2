/*
 * Shows a fixed mobile profile page in a WebView, with back and refresh buttons, a progress bar
 * and a banner. onActivityCreated picks the cache mode from current connectivity, configures the
 * WebView and loads the page. WeiboWebViewClient drives the progress bar and retries once on
 * error, using retryPending. Between onStart and onStop a connectivity receiver is registered, and
 * each connection notice reloads the page through WeiboNetworkListener.
 */
package garvonex.king.com.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import garvonex.king.com.App;
import garvonex.king.com.R;
import garvonex.king.com.act.MainActivity;
import garvonex.king.com.receiver.ConnectivityReceiver;
import garvonex.king.com.view.TitleBar;

import com.ads.banner.BannerHelper;

public final class WeiboFragment extends Fragment {
	RelativeLayout rootView;
	private TitleBar titleBar;
	View progressBar;
	WebView webView;
	private View backButton;
	private View refreshButton;
	private WebSettings webSettings;
	private ConnectivityReceiver connectivityReceiver;
	/**
	 * Allows one automatic reload after a load error; WeiboWebViewClient clears it, and only
	 * onActivityCreated sets it again.
	 */
	boolean retryPending = true;

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LinearLayout adLayout = (LinearLayout) rootView.findViewById(R.id.adLayout);
		BannerHelper.showBanner(getActivity(), adLayout, MainActivity.bannerKey);
		progressBar = rootView.findViewById(R.id.progressbar);
		webView = (WebView) rootView.findViewById(R.id.entry_content);
		backButton = rootView.findViewById(R.id.weibo_back);
		refreshButton = rootView.findViewById(R.id.weibo_refresh);
		backButton.setOnClickListener(new WeiboBackClickListener(this));
		refreshButton.setOnClickListener(new WeiboRefreshClickListener(this));
		webSettings = webView.getSettings();
		ConnectivityManager cm = (ConnectivityManager) App.instance
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		// With no active network this is null, which counts as unavailable.
		NetworkInfo ni = cm.getActiveNetworkInfo();
		boolean networkAvailable = false;
		if (ni != null) {
			networkAvailable = ni.isAvailable();
		}
		// Fall back to cached pages when no network is available
		if (networkAvailable) {
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			// When offline, cached copies are used even if stale, and the network is tried only
			// for pages not in the cache.
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setAppCachePath(App.instance.getCacheDir().getAbsolutePath());
		webSettings.setAppCacheEnabled(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSavePassword(true);
		webSettings.setLightTouchEnabled(true);
		webSettings.setPluginsEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		// A fixed user-agent string is sent in place of the WebView default.
		webSettings.setUserAgentString("Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_6_4; zh-tw) AppleWebKit/533.16 (KHTML, like Gecko) Version/5.0 Safari/533.16");
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// Zoom ends up off: these later calls replace the earlier true settings.
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(false);
		progressBar.setVisibility(View.VISIBLE);
		webView.requestFocus();
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setVisibility(View.VISIBLE);
		// Reset before the client is set, so the first error of this load gets its one retry.
		retryPending = true;
		webView.setWebViewClient(new WeiboWebViewClient(this));
		titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
		titleBar.setTitle(App.instance.getString(R.string.weibo));
		titleBar.setOnMenuClickListener(new WeiboMenuToggleListener(this));
		// Loaded last, once the client and settings are in place, so its callbacks and settings
		// apply.
		webView.loadUrl("https://m.weibo.cn/u/1291477752?");
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_weibo,
				null);
		return rootView;
	}

	@Override
	public final void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	public final void onStart() {
		// Created once and reused; register and unregister pair up with onStart and onStop.
		if (connectivityReceiver == null) {
			connectivityReceiver = new ConnectivityReceiver(getActivity());
		}
		connectivityReceiver.register();
		// A fresh listener is set on each start; it reloads the page whenever the network
		// connects.
		connectivityReceiver.setListener(new WeiboNetworkListener(this));
		super.onStart();
	}

	@Override
	public final void onStop() {
		connectivityReceiver.unregister();
		super.onStop();
	}
}
