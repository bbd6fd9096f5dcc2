/*
 * Test helpers that launch MainActivity under Robolectric, switch pages and wait for pictures
 * loaded off the main thread. Each step drains the paused main looper, so posted work has run
 * before a test looks at the views.
 */
package garvonex.king.com;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import org.robolectric.Robolectric;

import garvonex.king.com.act.MainActivity;

/** Starts the app as Android does and reaches its pages through the side menu. */
public final class Pages {

  public static MainActivity start() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /** Taps a side-menu item and returns the page that the content frame then shows. */
  public static Fragment open(MainActivity activity, int menuItemId) {
    activity.findViewById(menuItemId).performClick();
    idle();
    return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main thread until the image loader has handed the view its picture. */
  public static BitmapDrawable awaitPicture(ImageView view) throws InterruptedException {
    // The decode runs on a real worker thread, so the test sleeps in real time, up to 500 rounds
    // of 10 ms, and drains the looper to deliver the posted result; if time runs out it returns
    // null.
    for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
      Thread.sleep(10);
      idle();
    }
    return (BitmapDrawable) view.getDrawable();
  }
}
