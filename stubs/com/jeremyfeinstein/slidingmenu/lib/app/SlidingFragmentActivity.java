/*
 * Replacement for the SlidingMenu library's SlidingFragmentActivity, which no package registry
 * serves: a support FragmentActivity whose window content is a SlidingMenu, with only the members
 * that this app calls.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

  private SlidingMenu slidingMenu;

  /**
   * Lacks the library's check, which throws IllegalStateException when onCreate sets no behind or
   * above view; here either one may stay empty.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    slidingMenu = new SlidingMenu(this);
    super.setContentView(slidingMenu);
  }

  /** Fills the above (content) view. */
  @Override
  public void setContentView(int layoutResId) {
    slidingMenu.setContent(getLayoutInflater().inflate(layoutResId, slidingMenu, false));
  }

  /** Fills the behind (menu) view. */
  public void setBehindContentView(int layoutResId) {
    slidingMenu.setMenu(getLayoutInflater().inflate(layoutResId, slidingMenu, false));
  }

  public SlidingMenu getSlidingMenu() {
    return slidingMenu;
  }

  public void toggle() {
    slidingMenu.toggle();
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
      slidingMenu.showContent();
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }
}
