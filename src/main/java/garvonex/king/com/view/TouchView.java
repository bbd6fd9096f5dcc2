/*
 * Displays a bitmap through an image matrix that touch gestures change in place. showBitmap sets
 * the starting fit. onTouchEvent turns a drag into post-translations and a pinch into post-scales,
 * keeping the last pointer position and finger spacing between events. A touch that starts off the
 * picture returns false, so the parent view can handle it.
 */
package garvonex.king.com.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Shows one picture that one finger drags and two fingers pinch-scale; a tap on the picture calls
 * the listener, and a touch outside it is left to the parent.
 */
public final class TouchView extends ImageView {

  final Matrix matrix = new Matrix();

  Bitmap bitmap;

  TouchViewListener touchViewListener;

  float lastX;

  float lastY;

  float lastDistance;

  /**
   * Set once a drag passes the touch slop or a second finger lands; only a gesture that never set
   * it counts as a tap.
   */
  boolean moved;

  public TouchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setScaleType(ScaleType.MATRIX);
  }

  public void setTouchViewListener(TouchViewListener listener) {
    touchViewListener = listener;
  }

  /**
   * Shows the bitmap fitted into width x height and centred there.
   */
  public void showBitmap(int width, int height, Bitmap bmp) {
    bitmap = bmp;
    // Fits the whole bitmap: a 120 x 160 picture in 480 x 800 gets scale min(4, 5) = 4, then
    // shifts by (0, 80) to centre the 480 x 640 result.
    float scale = Math.min((float) width / bmp.getWidth(), (float) height / bmp.getHeight());
    matrix.setScale(scale, scale);
    matrix.postTranslate((width - bmp.getWidth() * scale) / 2,
        (height - bmp.getHeight() * scale) / 2);
    setImageBitmap(bmp);
    setImageMatrix(matrix);
  }

  /**
   * The picture's bounds on the view, as the matrix places it.
   */
  RectF pictureBounds() {
    RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
    matrix.mapRect(rect);
    return rect;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // With no bitmap, or a touch off the picture, the whole gesture is declined so the parent
        // view receives it.
        if (bitmap == null || !pictureBounds().contains(event.getX(), event.getY())) {
          return false;
        }
        moved = false;
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        moved = true;
        lastDistance = distance(event);
        break;
      case MotionEvent.ACTION_POINTER_UP:
        // The finger left on the picture carries the drag on from where it is.
        int left = event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(left);
        lastY = event.getY(left);
        // Returns before the shared update below, which would read pointer 0, possibly the finger
        // that just lifted.
        return true;
      case MotionEvent.ACTION_MOVE:
        if (event.getPointerCount() >= 2) {
          float distance = distance(event);
          // Ratio of the new spacing to the last one: fingers moving from 20 to 40 px apart double
          // the scale.
          float scale = distance / lastDistance;
          matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2,
              (event.getY(0) + event.getY(1)) / 2);
          lastDistance = distance;
        } else {
          float dx = event.getX() - lastX;
          float dy = event.getY() - lastY;
          int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
          // Until the first drag passes the slop, lastX and lastY stay at the down point, so the
          // first translation covers the whole distance from there.
          if (!moved && Math.hypot(dx, dy) < slop) {
            return true;
          }
          moved = true;
          matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
        break;
      case MotionEvent.ACTION_UP:
        if (!moved && touchViewListener != null) {
          touchViewListener.onTouchClose();
        }
        return true;
      default:
        return true;
    }
    lastX = event.getX();
    lastY = event.getY();
    return true;
  }

  static float distance(MotionEvent event) {
    return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
  }
}
