/*
 * Shows one image full screen on a TouchView and closes with a zoom-out animation. onCreate reads
 * the screen size and status bar height, then asks ImageLoader for the path in the imagePath
 * extra. A bitmap returned at once is drawn immediately, while one delivered later reaches
 * ImageLoadCallback and is drawn through the handler. A container tap, or the touch view's close
 * event through TouchCloseListener, calls closeWithAnimation.
 */
package garvonex.king.com.act;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import garvonex.king.com.R;
import garvonex.king.com.image.ImageLoader;
import garvonex.king.com.view.TouchView;

public class PicTouchAct extends Activity implements View.OnClickListener {

  int screenWidth;

  public int screenHeight;
  
  /** 系统状态栏高度 */
  int statusBarTop;
  
  TouchView touchView;
  
  private String imagePath;

	private View containerView;
  
  ImageLoader imageLoader;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pic_touch);
    
    DisplayMetrics dm = getResources().getDisplayMetrics();
    
    screenWidth = dm.widthPixels;
    screenHeight = dm.heightPixels;
    
    Rect rect = new Rect();
    getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
    statusBarTop = rect.top;
    // The frame is still empty before the window is laid out, so the status bar's height is read.
    int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (statusBarTop == 0 && statusBarId != 0) {
      statusBarTop = getResources().getDimensionPixelSize(statusBarId);
    }
    
    imageLoader = new ImageLoader(this);
    
    imagePath = getIntent().getStringExtra("imagePath");
        
    touchView = (TouchView) findViewById(R.id.touch);
    containerView = findViewById(R.id.container_view);

    touchView.setOnClickListener(this);
        
    touchView.setTouchViewListener(new TouchCloseListener(this));
    
    containerView.setOnClickListener(this);
    
    // A missing or empty extra skips loading entirely.
    if (imagePath != null && !imagePath.equals("")) {
      Bitmap bmp = imageLoader.loadBitmap(touchView, imagePath, new ImageLoadCallback(this));
      
      // The drawing area excludes the status bar: a screen 1920 px tall with a 72 px bar gives
      // 1848.
      if (bmp != null && !bmp.isRecycled()) {
        //  更新
        touchView.showBitmap(screenWidth, screenHeight - statusBarTop, bmp);
      }
    }
  }

  /**
   * finish comes first, and overridePendingTransition right after it applies the stand and
   * zoom-out animations to this exit.
   */
  final void closeWithAnimation() {
    finish();
    overridePendingTransition(R.anim.stand, R.anim.zoom_reduce_alpha_reduce);
  }

  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View v) {
    // Only the container closes here; clicks on the touch view reach this method but do not match.
    if (v == containerView) {
      closeWithAnimation();
    }
  }
  
  /**
   * Created along with the activity, so the runnables posted to it run on the thread that built
   * it.
   */
  Handler handler = new Handler();

}
