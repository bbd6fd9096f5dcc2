/*
 * Robolectric tests for WeiboFragment, opened from a started MainActivity through the shared Pages
 * helper and inspected through its ShadowWebView. They check the URL loaded, the JavaScript and
 * cache settings for online and offline starts, the progress bar driven by the page client's
 * callbacks, the back and refresh buttons, and reloads on connectivity broadcasts. The tests call
 * the WebViewClient callbacks themselves instead of loading real pages. Each reload test loads
 * about:blank first, so that PAGE showing up again in getLastLoadedUrl can only come from the
 * fragment's reload.
 */
package garvonex.king.com.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import garvonex.king.com.App;
import garvonex.king.com.Pages;
import garvonex.king.com.R;
import garvonex.king.com.act.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class WeiboFragmentTest {

  /**
   * Compared for exact equality with the URL the fragment loads, so the trailing question mark
   * must stay.
   */
  static final String PAGE = "https://m.weibo.cn/u/1291477752?";

  static WeiboFragment openWeibo(MainActivity activity) {
    return (WeiboFragment) Pages.open(activity, R.id.weibo);
  }

  /**
   * The shadow exposes the last loaded URL, the installed client and the goBack and reload
   * counters that the assertions read.
   */
  static ShadowWebView web(WeiboFragment page) {
    return shadowOf(page.webView);
  }

  @Test
  public void opensThePageWithTheBarShownUntilItFinishes() {
    WeiboFragment page = openWeibo(Pages.start());
    assertEquals(PAGE, web(page).getLastLoadedUrl());
    assertTrue(page.webView.getSettings().getJavaScriptEnabled());
    assertEquals(WebSettings.LOAD_DEFAULT, page.webView.getSettings().getCacheMode());
    assertEquals(View.VISIBLE, page.progressBar.getVisibility());

    WebViewClient client = web(page).getWebViewClient();
    client.onPageFinished(page.webView, PAGE);
    assertEquals(View.GONE, page.progressBar.getVisibility());
    client.onPageStarted(page.webView, PAGE, null);
    assertEquals(View.VISIBLE, page.progressBar.getVisibility());
  }

  @Test
  public void offlineThePageComesFromTheCache() {
    ConnectivityManager cm =
        (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null active network stands for offline here, and it must be set before the page opens so
    // the fragment sees it when it builds its settings.
    shadowOf(cm).setActiveNetworkInfo(null);
    WeiboFragment page = openWeibo(Pages.start());
    assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, page.webView.getSettings().getCacheMode());
  }

  @Test
  public void backGoesBackOnlyWithHistoryAndRefreshReloads() {
    WeiboFragment page = openWeibo(Pages.start());
    View back = page.getView().findViewById(R.id.weibo_back);
    back.performClick();
    // With no history, the click must not call goBack.
    assertEquals(0, web(page).getGoBackInvocations());
    web(page).setCanGoBack(true);
    back.performClick();
    assertEquals(1, web(page).getGoBackInvocations());

    page.getView().findViewById(R.id.weibo_refresh).performClick();
    assertEquals(1, web(page).getReloadInvocations());
  }

  @Test
  public void firstErrorReloadsThePageOnceAndALaterOneHidesTheBar() {
    WeiboFragment page = openWeibo(Pages.start());
    WebViewClient client = web(page).getWebViewClient();
    // After this, a last URL of PAGE can only come from the error handler reloading.
    page.webView.loadUrl("about:blank");
    client.onReceivedError(page.webView, WebViewClient.ERROR_CONNECT, "down", PAGE);
    assertEquals(PAGE, web(page).getLastLoadedUrl());
    assertEquals(View.VISIBLE, page.progressBar.getVisibility());

    page.webView.loadUrl("about:blank");
    client.onReceivedError(page.webView, WebViewClient.ERROR_CONNECT, "down", PAGE);
    // The second error triggers no reload, so the URL stays about:blank and the bar is hidden
    // instead.
    assertEquals("about:blank", web(page).getLastLoadedUrl());
    assertEquals(View.GONE, page.progressBar.getVisibility());
  }

  @Test
  public void networkComingBackReloadsWhileThePageIsStarted() {
    MainActivity activity = Pages.start();
    WeiboFragment page = openWeibo(activity);
    page.webView.loadUrl("about:blank");
    activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    // The broadcast is delivered on the main looper, so it must be run before the assertion.
    Pages.idle();
    assertEquals(PAGE, web(page).getLastLoadedUrl());

    // A change that finds no network, or one after another page shows, loads nothing.
    page.webView.loadUrl("about:blank");
    ConnectivityManager cm =
        (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Kept so that it can be restored for the last case.
    NetworkInfo online = cm.getActiveNetworkInfo();
    shadowOf(cm).setActiveNetworkInfo(null);
    activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    Pages.idle();
    assertEquals("about:blank", web(page).getLastLoadedUrl());

    // With the network back, only the page switch below can explain why nothing reloads.
    shadowOf(cm).setActiveNetworkInfo(online);
    Pages.open(activity, R.id.home);
    activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    Pages.idle();
    assertEquals("about:blank", web(page).getLastLoadedUrl());
  }
}
