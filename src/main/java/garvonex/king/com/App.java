/*
 * Keeps the running Application in a static field set in onCreate; MainActivity fills in the
 * screen size fields.
 */
package garvonex.king.com;

import android.app.Application;

public class App extends Application {

  public static App instance;

  public static int screenWidth;
  
  public static int screenHeight;

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
  }
}
