/*
 * Declares the one callback ConnectivityReceiver makes when a change leaves the network connected.
 */
package garvonex.king.com.receiver;

/**
 * Called when a connectivity change finds the active network connected.
 */
public interface NetworkListener {
  public void onNetworkConnected();
}
