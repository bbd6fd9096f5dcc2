/*
 * Reloads the web view's current page; the client's page callbacks show and hide the progress bar.
 */
package garvonex.king.com.fragment;

import android.view.View;

final class WeiboRefreshClickListener implements View.OnClickListener {
	final WeiboFragment fragment;

	WeiboRefreshClickListener(WeiboFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		fragment.webView.reload();
	}
}
