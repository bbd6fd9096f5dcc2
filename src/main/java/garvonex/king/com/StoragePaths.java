/*
 * Builds the GarvoNex folder path under external storage once, at class load, ending in a
 * separator.
 */
package garvonex.king.com;

import android.os.Environment;

import java.io.File;

public final class StoragePaths {

  public static final String appDir = Environment.getExternalStorageDirectory() + File.separator + "GarvoNex"
      + File.separator;
}
