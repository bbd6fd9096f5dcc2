/*
 * Steps the web view back one page when it has history; on the first page a press does nothing.
 */
package garvonex.king.com.fragment;

import android.view.View;

final class WeiboBackClickListener implements android.view.View.OnClickListener {
	final WeiboFragment fragment;
	
	WeiboBackClickListener(WeiboFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		if (fragment.webView.canGoBack()) {
			fragment.webView.goBack();
		}
	}
}
