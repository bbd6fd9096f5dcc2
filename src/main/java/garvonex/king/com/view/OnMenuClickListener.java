/*
 * Declares the callback TitleBar makes from its menu button's click handler.
 */
package garvonex.king.com.view;

/**
 * Called when the title bar's menu button is tapped.
 */
public interface OnMenuClickListener {
  public void onMenuClick();
}
