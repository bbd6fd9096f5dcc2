/*
 * Drives the picture viewer the way a user reaches it: a gallery tap produces the intent, the
 * viewer is built from that intent, and the test waits for the decoded picture. Touches go to the
 * container, so they pass down to TouchView first. Assertions read the scale and translation from
 * the image matrix, and the numbers assume the gallery pictures are 120 x 160.
 */
package garvonex.king.com.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import garvonex.king.com.Pages;
import garvonex.king.com.R;
import garvonex.king.com.fragment.GalleryFragment;

@RunWith(RobolectricTestRunner.class)
public class PicTouchActTest {

  /** Taps the sixth picture in the gallery and opens the viewer with the intent that it sent. */
  static PicTouchAct openViewer() throws InterruptedException {
    MainActivity main = Pages.start();
    GalleryFragment page = (GalleryFragment) Pages.open(main, R.id.gallery);
    ((AdapterView<?>) page.getView().findViewById(R.id.gallery)).performItemClick(null, 5, 5);
    Intent intent = shadowOf(main).getNextStartedActivity();
    PicTouchAct viewer = Robolectric.buildActivity(PicTouchAct.class, intent).setup().get();
    Pages.awaitPicture(viewer.touchView);
    return viewer;
  }

  static float[] matrix(PicTouchAct viewer) {
    float[] values = new float[9];
    viewer.touchView.getImageMatrix().getValues(values);
    return values;
  }

  /** Sends one touch event, with one pointer per pair of coordinates, to the picture's parent. */
  static void touch(PicTouchAct viewer, int action, float... xy) {
    int count = xy.length / 2;
    MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
    MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
    for (int i = 0; i < count; i++) {
      props[i] = new MotionEvent.PointerProperties();
      // Ids 0, 1, and so on match the pointer indexes, so index 1 in an action means the second
      // coordinate pair.
      props[i].id = i;
      coords[i] = new MotionEvent.PointerCoords();
      coords[i].x = xy[2 * i];
      coords[i].y = xy[2 * i + 1];
    }
    long now = SystemClock.uptimeMillis();
    viewer.findViewById(R.id.container_view).dispatchTouchEvent(
        MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    Pages.idle();
  }

  @Test
  public void showsThePictureFittedAndCentred() throws Exception {
    PicTouchAct viewer = openViewer();
    float width = viewer.screenWidth;
    // Expected values repeat showBitmap's fit over the screen minus the status bar, for the 120 x
    // 160 picture.
    float height = viewer.screenHeight - viewer.statusBarTop;
    float scale = Math.min(width / 120, height / 160);
    float[] m = matrix(viewer);
    assertEquals(scale, m[Matrix.MSCALE_X], 0.001f);
    assertEquals((width - 120 * scale) / 2, m[Matrix.MTRANS_X], 0.5f);
    assertEquals((height - 160 * scale) / 2, m[Matrix.MTRANS_Y], 0.5f);
  }

  @Test
  public void dragMovesAndPinchScalesThePicture() throws Exception {
    PicTouchAct viewer = openViewer();
    float[] before = matrix(viewer);
    touch(viewer, MotionEvent.ACTION_DOWN, 100, 200);
    // A move of (50, 30) from the down point, about 58 px, passes the slop, so the picture shifts
    // by exactly that and the up is not a tap.
    touch(viewer, MotionEvent.ACTION_MOVE, 150, 230);
    touch(viewer, MotionEvent.ACTION_UP, 150, 230);
    float[] moved = matrix(viewer);
    assertEquals(before[Matrix.MTRANS_X] + 50, moved[Matrix.MTRANS_X], 0.5f);
    assertEquals(before[Matrix.MTRANS_Y] + 30, moved[Matrix.MTRANS_Y], 0.5f);
    assertFalse(viewer.isFinishing());

    // The first finger lands on the moved picture; the second, at index 1, starts 20 px away.
    touch(viewer, MotionEvent.ACTION_DOWN, 140, 200);
    touch(viewer, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
        140, 200, 160, 200);
    // Spreading the fingers to 40 px apart scales by 40 / 20 = 2 about their midpoint (150, 200).
    touch(viewer, MotionEvent.ACTION_MOVE, 130, 200, 170, 200);
    // Lifting index 1 leaves pointer 0 to carry on the drag; the final up is not a tap, because
    // the second finger set the moved state.
    touch(viewer, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
        130, 200, 170, 200);
    touch(viewer, MotionEvent.ACTION_UP, 130, 200);
    assertEquals(2 * moved[Matrix.MSCALE_X], matrix(viewer)[Matrix.MSCALE_X], 0.001f);
    assertFalse(viewer.isFinishing());
  }

  @Test
  public void tapOnThePictureOrBesideItCloses() throws Exception {
    PicTouchAct viewer = openViewer();
    float[] m = matrix(viewer);
    // The picture's vertical middle: the top offset plus half its 160 px height, times the scale.
    float middleY = m[Matrix.MTRANS_Y] + 80 * m[Matrix.MSCALE_Y];
    touch(viewer, MotionEvent.ACTION_DOWN, 100, middleY);
    touch(viewer, MotionEvent.ACTION_UP, 100, middleY);
    // An unmoved touch on the picture closes the viewer with its closing animations.
    assertTrue(viewer.isFinishing());
    assertEquals(R.anim.stand, shadowOf(viewer).getPendingTransitionEnterAnimationResourceId());
    assertEquals(R.anim.zoom_reduce_alpha_reduce,
        shadowOf(viewer).getPendingTransitionExitAnimationResourceId());

    // Fitted into the top left quarter, the picture leaves the lower half to the container, whose
    // click closes too.
    viewer = openViewer();
    viewer.touchView.showBitmap(viewer.screenWidth / 2, viewer.screenHeight / 2,
        ((BitmapDrawable) viewer.touchView.getDrawable()).getBitmap());
    float below = viewer.screenHeight * 3 / 4;
    touch(viewer, MotionEvent.ACTION_DOWN, 10, below);
    touch(viewer, MotionEvent.ACTION_UP, 10, below);
    assertTrue(viewer.isFinishing());
  }

  @Test
  public void noOrEmptyPathLeavesTheViewEmpty() {
    // A viewer started with no imagePath extra, and then with an empty one, must show nothing;
    // idle lets any posted load run before the check.
    Intent intent = new Intent(Pages.start(), PicTouchAct.class);
    PicTouchAct viewer = Robolectric.buildActivity(PicTouchAct.class, intent).setup().get();
    Pages.idle();
    assertNull(viewer.touchView.getDrawable());
    intent.putExtra("imagePath", "");
    viewer = Robolectric.buildActivity(PicTouchAct.class, intent).setup().get();
    Pages.idle();
    assertNull(viewer.touchView.getDrawable());
  }
}
