/*
 * Formats a count of seconds as minutes and seconds for on-screen clocks.
 */
package garvonex.king.com.util;

import java.util.Locale;

public final class TimeFormatter {

  /**
   * Two-digit minutes and seconds: 0 gives "00:00", 65 gives "01:05".
   */
  public static String format(int seconds) {
    return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
  }
}
