/*
 * Loads asset pictures for image views without blocking the main thread. A bitmap that is already
 * held returns at once; otherwise the path is decoded on a background thread, and the result is
 * posted back to the main thread, cached there and passed to the callback. loadBitmap must be
 * called on the main thread, and its null return means the picture is still pending.
 */
package garvonex.king.com.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes asset pictures off the main thread and keeps each decoded bitmap for later calls.
 */
public final class ImageLoader {

  final Context context;

  /**
   * Read and written on the main thread only.
   */
  final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

  final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Static, so every loader shares one worker thread and decodes run one at a time in the order
   * they were requested.
   */
  static final ExecutorService executor = Executors.newSingleThreadExecutor();

  public ImageLoader(Context context) {
    this.context = context.getApplicationContext();
  }

  /**
   * Returns the bitmap at once when it is already held; otherwise returns null and hands it to the
   * callback on the main thread once the asset is decoded.
   */
  public Bitmap loadBitmap(final ImageView view, final String path, final ImageCallback callback) {
    Bitmap held = cache.get(path);
    if (held != null) {
      return held;
    }
    executor.execute(new Runnable() {
      @Override
      public void run() {
        final Bitmap bmp = decode(path);
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            // A failed decode is not cached, so a later call for that path tries again; the
            // callback still runs, with null.
            if (bmp != null) {
              cache.put(path, bmp);
            }
            callback.onImageLoaded(view, bmp);
          }
        });
      }
    });
    return null;
  }

  Bitmap decode(String path) {
    try (InputStream in = context.getAssets().open(path)) {
      return BitmapFactory.decodeStream(in);
    } catch (Exception e) {
      return null;
    }
  }
}
