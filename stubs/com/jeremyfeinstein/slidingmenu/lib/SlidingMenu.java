/*
 * Replacement for the SlidingMenu side-menu library, which no package registry serves: a small
 * working view with only the members that this app calls. A behind (menu) view lies under an above
 * (content) view; showing the menu moves the content right until only the behind offset of it is
 * left on screen.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

  /** A rightward swipe that starts at the content's left margin opens the menu. */
  public static final int TOUCHMODE_MARGIN = 0;

  public interface OnOpenedListener {
    void onOpened();
  }

  public interface OnClosedListener {
    void onClosed();
  }

  private final FrameLayout behind;
  private final FrameLayout above;
  private boolean menuShowing;
  private int behindOffset;
  private int shadowWidth;
  private Drawable shadow;
  private float fadeDegree;
  private int touchMode = -1;
  private float swipeStartX = -1;
  private OnOpenedListener openedListener;
  private OnClosedListener closedListener;

  public SlidingMenu(Context context) {
    super(context);
    behind = new FrameLayout(context);
    above = new FrameLayout(context);
    // The content takes every touch it covers, so the hidden menu under it gets none.
    above.setClickable(true);
    addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    place();
  }

  public void setContent(View view) {
    above.removeAllViews();
    above.addView(view);
  }

  public void setMenu(View view) {
    behind.removeAllViews();
    behind.addView(view);
  }

  public void setBehindOffset(int px) {
    behindOffset = px;
    ((LayoutParams) behind.getLayoutParams()).rightMargin = px;
    behind.requestLayout();
    place();
  }

  public void setShadowWidthRes(int resId) {
    shadowWidth = getResources().getDimensionPixelSize(resId);
    invalidate();
  }

  public void setShadowDrawable(int resId) {
    shadow = getContext().getDrawable(resId);
    invalidate();
  }

  public void setFadeDegree(float degree) {
    fadeDegree = degree;
    place();
  }

  public void setTouchModeAbove(int mode) {
    touchMode = mode;
  }

  public void setOnOpenedListener(OnOpenedListener listener) {
    openedListener = listener;
  }

  public void setOnClosedListener(OnClosedListener listener) {
    closedListener = listener;
  }

  public boolean isMenuShowing() {
    return menuShowing;
  }

  /**
   * Jumps straight to the open position, whereas the library's showMenu() slides the content over
   * with an animation.
   */
  public void showMenu() {
    if (!menuShowing) {
      menuShowing = true;
      place();
      if (openedListener != null) {
        openedListener.onOpened();
      }
    }
  }

  /**
   * Snaps closed at once, where the library animates the content back into place.
   */
  public void showContent() {
    if (menuShowing) {
      menuShowing = false;
      place();
      if (closedListener != null) {
        closedListener.onClosed();
      }
    }
  }

  public void toggle() {
    if (menuShowing) {
      showContent();
    } else {
      showMenu();
    }
  }

  /** Moves the content to its place for the current state; the hidden menu is dimmed. */
  private void place() {
    above.setTranslationX(menuShowing ? Math.max(0, getWidth() - behindOffset) : 0);
    behind.setAlpha(menuShowing ? 1f : 1f - fadeDegree);
    invalidate();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    place();
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    if (shadow != null && shadowWidth > 0) {
      int left = (int) above.getTranslationX();
      shadow.setBounds(left - shadowWidth, 0, left, getHeight());
      shadow.draw(canvas);
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (touchMode != TOUCHMODE_MARGIN || menuShowing) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // The margin is a 48dp strip at the content's left edge.
        float margin = 48 * getResources().getDisplayMetrics().density;
        swipeStartX = event.getX() <= margin ? event.getX() : -1;
        return false;
      case MotionEvent.ACTION_MOVE:
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (swipeStartX >= 0 && event.getX() - swipeStartX > slop) {
          swipeStartX = -1;
          showMenu();
          return true;
        }
        return false;
      default:
        swipeStartX = -1;
        return false;
    }
  }
}
