/*
 * Checks MainActivity's page switching, sliding menu and back-key handling through the real views,
 * using the current page's title bar for its menu button and title. Each test starts a fresh
 * activity, so no menu or back-press state carries over from one test to the next.
 */
package garvonex.king.com.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import garvonex.king.com.App;
import garvonex.king.com.Pages;
import garvonex.king.com.R;
import garvonex.king.com.fragment.DuiduipengFragment;
import garvonex.king.com.fragment.GalleryFragment;
import garvonex.king.com.fragment.HomeFragment;
import garvonex.king.com.fragment.WeiboFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /**
   * Looked up in the current page's view, since each page has its own title bar; child 0 is the
   * menu button and child 1 the title.
   */
  static ViewGroup titleBar(MainActivity activity) {
    return (ViewGroup) activity.contentFragment.getView().findViewById(R.id.title_bar);
  }

  /**
   * Sends a down event and then an up event, as a real key press does.
   */
  static void back(MainActivity activity) {
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
  }

  @Test
  public void startsOnHomePageWithMenuHidden() {
    MainActivity activity = Pages.start();
    assertTrue(activity.contentFragment instanceof HomeFragment);
    assertEquals(activity.getString(R.string.home),
        ((TextView) titleBar(activity).getChildAt(1)).getText().toString());
    assertFalse(activity.getSlidingMenu().isMenuShowing());
    // Startup also fills in the application's static instance and screen size.
    assertSame(activity.getApplication(), App.instance);
    assertTrue(App.screenWidth > 0 && App.screenHeight > 0);
  }

  @Test
  public void menuSwitchesPagesAndReusesThem() {
    MainActivity activity = Pages.start();
    titleBar(activity).getChildAt(0).performClick();
    assertTrue(activity.getSlidingMenu().isMenuShowing());
    // While the menu is open, the recommend entry is present but gone.
    assertEquals(View.GONE, activity.findViewById(R.id.recommend).getVisibility());

    // Picking an item closes the menu and shows the page with its own title.
    Fragment gallery = Pages.open(activity, R.id.gallery);
    assertTrue(gallery instanceof GalleryFragment);
    assertFalse(activity.getSlidingMenu().isMenuShowing());
    assertEquals(activity.getString(R.string.gallery),
        ((TextView) titleBar(activity).getChildAt(1)).getText().toString());
    assertTrue(Pages.open(activity, R.id.duiduipeng) instanceof DuiduipengFragment);
    assertTrue(Pages.open(activity, R.id.weibo) instanceof WeiboFragment);
    assertTrue(Pages.open(activity, R.id.home) instanceof HomeFragment);

    // Each page's title bar toggles the menu, and a second visit shows the same fragment.
    assertSame(gallery, Pages.open(activity, R.id.gallery));
    titleBar(activity).getChildAt(0).performClick();
    assertTrue(activity.getSlidingMenu().isMenuShowing());
    titleBar(activity).getChildAt(0).performClick();
    assertFalse(activity.getSlidingMenu().isMenuShowing());
  }

  @Test
  public void backClosesMenuThenAsksOnceMoreBeforeExit() {
    MainActivity activity = Pages.start();
    activity.toggle();
    // The first back press only closes the menu and does not count toward leaving.
    back(activity);
    assertFalse(activity.getSlidingMenu().isMenuShowing());
    assertFalse(activity.isFinishing());

    // The next back press shows the exit prompt instead of finishing.
    back(activity);
    assertEquals(activity.getString(R.string.press_once_more_exit), ShadowToast.getTextOfLatestToast());
    assertFalse(activity.isFinishing());

    // A press more than 3 s after the last one only asks again.
    activity.lastBackPressTime = System.currentTimeMillis() - 4000;
    back(activity);
    assertFalse(activity.isFinishing());

    // A press that comes right after the last one, inside the window, finishes the activity.
    back(activity);
    assertTrue(activity.isFinishing());
  }
}
