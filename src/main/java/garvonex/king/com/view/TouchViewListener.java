/*
 * Declares the callback TouchView makes when a touch on its picture ends without moving.
 */
package garvonex.king.com.view;

/**
 * Called when the picture in a TouchView is tapped.
 */
public interface TouchViewListener {
  public void onTouchClose();
}
