/*
 * Shows the progress bar while a page loads and hides it when loading finishes, with one automatic
 * retry on error.
 */
package garvonex.king.com.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WeiboWebViewClient extends WebViewClient {
	final WeiboFragment fragment;

	WeiboWebViewClient(WeiboFragment fragment) {
		this.fragment = fragment;
	}

	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		fragment.progressBar.setVisibility(View.GONE);
	}

	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

	// Retries the page once on the first error, then just hides the progress bar
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// The retry reloads the fixed profile page rather than failingUrl; its new load shows the
		// bar again through onPageStarted.
		if (fragment.retryPending) {
			fragment.retryPending = false;
			fragment.webView.loadUrl("https://m.weibo.cn/u/1291477752?");
		} else
			fragment.progressBar.setVisibility(View.GONE);
	}
}
