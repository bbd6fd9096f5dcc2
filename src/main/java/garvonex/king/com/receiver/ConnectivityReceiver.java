/*
 * Watches connectivity broadcasts for one context and calls a listener when a change leaves the
 * active network connected. register and unregister must be called as a pair around the period the
 * owner wants updates. The listener can be set or replaced at any time, and while it is null,
 * broadcasts do nothing.
 */
package garvonex.king.com.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener when a connectivity change, other than the sticky one delivered on
 * registration, finds the active network connected.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {

  final Context context;

  NetworkListener listener;

  public ConnectivityReceiver(Context context) {
    this.context = context;
  }

  public void register() {
    context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  public void unregister() {
    context.unregisterReceiver(this);
  }

  public void setListener(NetworkListener listener) {
    this.listener = listener;
  }

  @Override
  public void onReceive(Context c, Intent intent) {
    if (isInitialStickyBroadcast() || listener == null) {
      return;
    }
    ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Null when no network is active; losing a connection never reaches the listener.
    NetworkInfo ni = cm.getActiveNetworkInfo();
    if (ni != null && ni.isConnected()) {
      listener.onNetworkConnected();
    }
  }
}
