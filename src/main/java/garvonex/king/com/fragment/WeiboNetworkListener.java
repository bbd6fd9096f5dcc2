/*
 * On each connection notice, reloads the fixed profile page, replacing any page the user had moved
 * to.
 */
package garvonex.king.com.fragment;

import garvonex.king.com.receiver.NetworkListener;

final class WeiboNetworkListener implements NetworkListener {
	final WeiboFragment fragment;

	WeiboNetworkListener(final WeiboFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onNetworkConnected() {
		fragment.webView.loadUrl("https://m.weibo.cn/u/1291477752?");
	}
}
