/*
 * Hosts the main screen, a sliding menu behind a swappable content area. onCreate records the
 * screen size in App, puts MenuFragment in the menu frame and HomeFragment in the content frame,
 * then configures the menu. switchContent later replaces the content and slides the menu shut.
 * While the menu is hidden, the back key needs two presses within three seconds to exit, and
 * analytics sessions follow onPause and onResume.
 */
package garvonex.king.com.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import garvonex.king.com.App;
import garvonex.king.com.R;
import garvonex.king.com.fragment.HomeFragment;
import garvonex.king.com.fragment.MenuFragment;

public class MainActivity extends SlidingFragmentActivity {

  MenuFragment menuFragment;
  
  Fragment contentFragment;

  public static boolean flagShown = false;

  public static String shareText = null;

  public static String bannerKey = "YOUR_KEY_ONE";
  public static String interstitialKey = "YOUR_KEY_TWO";

  /**
   * Keeps contentFragment in step with what the transaction shows; showContent closes the menu so
   * the new fragment is visible.
   */
  public final void switchContent(Fragment fragment) {
    contentFragment = fragment;
    getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    getSlidingMenu().showContent();
  }
  
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    // Written before anything that reads App.screenWidth, such as the behind offset below and
    // adapters that size cells from it.
    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    App.screenWidth = displayMetrics.widthPixels;
    App.screenHeight = displayMetrics.heightPixels;

    menuFragment = new MenuFragment();
    setBehindContentView(R.layout.frame_menu);
    getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, menuFragment).commit();
    
    contentFragment = new HomeFragment();
    setContentView(R.layout.frame_content);
    getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, contentFragment)
        .commit();

    slidingMenu = getSlidingMenu();
    slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
    slidingMenu.setShadowDrawable(R.drawable.shadow);
    // The offset is 60% of the width, truncated: a screen 1080 px wide gives 648.
    slidingMenu.setBehindOffset((int) (App.screenWidth * 0.6));
    slidingMenu.setFadeDegree(0.35f);
    slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
    slidingMenu.setOnOpenedListener(new OpenListener(this));
    slidingMenu.setOnClosedListener(new CloseListener(this));
  }

  SlidingMenu slidingMenu;

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  long lastBackPressTime = 0;

  @Override
  public boolean onKeyUp(final int keycode, final KeyEvent event) {
    boolean handled;

    if (slidingMenu.isMenuShowing()) {
      handled = super.onKeyUp(keycode, event);
    } else if (keycode == KeyEvent.KEYCODE_BACK) {
      // Whole seconds since the last back press, truncated: 2.9 s gives 2 and exits, while 3.4 s
      // gives 3 and only shows the toast. The first press compares against 0, so it toasts.
      final long t = (System.currentTimeMillis() - lastBackPressTime) / 1000;

      if (t < 3) {
        finish();
      } else {
        Toast.makeText(this, R.string.press_once_more_exit, Toast.LENGTH_SHORT).show();
      }

      // Updated on every back press, so a press after a toast starts a new three-second window.
      lastBackPressTime = System.currentTimeMillis();

      handled = true;
    } else {
      handled = super.onKeyUp(keycode, event);
    }
    
    return handled;
  }


  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }
}
