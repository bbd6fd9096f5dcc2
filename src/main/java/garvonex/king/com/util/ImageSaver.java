/*
 * Copies one bundled asset into the app's storage folder, creating the folder first if needed, and
 * reports the saved path.
 */
package garvonex.king.com.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import garvonex.king.com.StoragePaths;

public final class ImageSaver {

  /**
   * Copies the asset into StoragePaths.appDir under the asset's file name and returns the saved
   * file's path, or null when anything fails.
   */
  public static String save(Context context, String assetPath) {
    File dir = new File(StoragePaths.appDir);
    // Only the last path segment names the file: image/image_3.jpg is saved as image_3.jpg,
    // replacing any file already there.
    File file = new File(dir, new File(assetPath).getName());
    if (!dir.isDirectory() && !dir.mkdirs()) {
      return null;
    }
    // The asset opens before the output stream, so a missing asset fails without creating an empty
    // file.
    try (InputStream in = context.getAssets().open(assetPath);
        OutputStream out = new FileOutputStream(file)) {
      byte[] buffer = new byte[8192];
      for (int n; (n = in.read(buffer)) > 0;) {
        out.write(buffer, 0, n);
      }
      return file.getAbsolutePath();
    } catch (Exception e) {
      return null;
    }
  }
}
