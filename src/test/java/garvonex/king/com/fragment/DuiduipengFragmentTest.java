/*
 * Plays the pairs game through its own widgets: the start button, grid taps and the confirmation
 * dialogs. Robolectric's paused main looper is advanced one second at a time to drive the clock.
 * Board state is read by building fresh cell views from the adapter, where a visible cover marks
 * the selected cell and an invisible cell marks a matched one. Best times are checked in the
 * game's shared preferences.
 */
package garvonex.king.com.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import garvonex.king.com.Pages;
import garvonex.king.com.R;
import garvonex.king.com.act.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DuiduipengFragmentTest {

  static DuiduipengFragment openGame(MainActivity activity) {
    return (DuiduipengFragment) Pages.open(activity, R.id.duiduipeng);
  }

  static void tap(DuiduipengFragment page, int position) {
    page.gridView.performItemClick(null, position, position);
  }

  static View cell(DuiduipengFragment page, int position) {
    // Builds a fresh view on every call, so it shows the adapter's state at that moment rather
    // than any view on screen.
    return page.gridAdapter.getView(position, null, page.gridView);
  }

  static boolean covered(DuiduipengFragment page, int position) {
    return cell(page, position).findViewById(R.id.cover).getVisibility() == View.VISIBLE;
  }

  static boolean hidden(DuiduipengFragment page, int position) {
    return cell(page, position).getVisibility() == View.INVISIBLE;
  }

  /** Positions of each avatar on the board. */
  static Map<Object, List<Integer>> avatars(DuiduipengFragment page) {
    Map<Object, List<Integer>> avatars = new HashMap<Object, List<Integer>>();
    for (int i = 0; i < page.gridAdapter.getCount(); i++) {
      // Groups positions by the adapter's item, so cells count as the same avatar when their items
      // are equal as HashMap keys.
      avatars.computeIfAbsent(page.gridAdapter.getItem(i), k -> new ArrayList<Integer>()).add(i);
    }
    return avatars;
  }

  /** Lets the clock run a second at a time, since each tick's redraw moves it on a little. */
  static void seconds(int n) {
    for (int i = 0; i < n; i++) {
      ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
  }

  static AlertDialog dialog(int titleId) {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // Fails early when the latest dialog is not the one expected.
    assertEquals(dialog.getContext().getString(titleId), shadowOf(dialog).getTitle().toString());
    return dialog;
  }

  static void press(AlertDialog dialog, int button) {
    dialog.getButton(button).performClick();
    Pages.idle();
  }

  /** Starts a game, plays it for the given time and matches every pair. */
  static void matchAll(DuiduipengFragment page, int seconds) {
    page.startButton.performClick();
    seconds(seconds);
    // Tapping a group's positions in order pairs them two by two, so a group of four avatars
    // matches as two pairs.
    for (List<Integer> positions : avatars(page).values()) {
      for (int position : positions) {
        tap(page, position);
      }
    }
  }

  /** Wins a game in the given time and confirms the result. */
  static void win(DuiduipengFragment page, int seconds) {
    matchAll(page, seconds);
    // Checks the win dialog's title before pressing its negative button.
    press(dialog(R.string.congratulations), DialogInterface.BUTTON_NEGATIVE);
    seconds(1);
  }

  @Test
  public void startThenTapsMatchOrClearTheSelection() {
    MainActivity activity = Pages.start();
    DuiduipengFragment page = openGame(activity);
    tap(page, 0);
    // Before a game starts, a tap selects nothing.
    assertFalse(covered(page, 0));

    page.startButton.performClick();
    assertEquals(activity.getString(R.string.stop_game), page.startButton.getText().toString());
    // Starting deals the full board of 36 cells.
    assertEquals(36, page.gridAdapter.getCount());
    seconds(1);
    // The timer label is the count string followed by TimeFormatter's mm:ss form.
    assertEquals(activity.getString(R.string.count) + "00:01", page.timerText.getText().toString());

    Map<Object, List<Integer>> avatars = avatars(page);
    List<List<Integer>> groups = new ArrayList<List<Integer>>(avatars.values());
    // These are two different avatars, since the map's keys are distinct.
    int a = groups.get(0).get(0);
    int other = groups.get(1).get(0);
    tap(page, a);
    assertTrue(covered(page, a));
    // A second tap that does not match clears both selections and hides neither cell.
    tap(page, other);
    assertFalse(covered(page, a) || covered(page, other) || hidden(page, a) || hidden(page, other));

    tap(page, a);
    // A matching pair is hidden.
    tap(page, groups.get(0).get(1));
    assertTrue(hidden(page, a) && hidden(page, groups.get(0).get(1)));
  }

  @Test
  public void stopAsksFirstAndOkZeroesTheClock() {
    MainActivity activity = Pages.start();
    DuiduipengFragment page = openGame(activity);
    page.startButton.performClick();
    page.startButton.performClick();
    // On the stop dialog, the positive button keeps the game running and the clock going.
    press(dialog(R.string.sure_to_stop_game), DialogInterface.BUTTON_POSITIVE);
    seconds(2);
    assertTrue(page.running);
    assertEquals(activity.getString(R.string.count) + "00:02", page.timerText.getText().toString());

    page.startButton.performClick();
    // The negative button ends the game and resets both labels; one more second leaves the count
    // at zero, so the clock has really stopped.
    press(dialog(R.string.sure_to_stop_game), DialogInterface.BUTTON_NEGATIVE);
    assertFalse(page.running);
    assertEquals(activity.getString(R.string.start_game), page.startButton.getText().toString());
    assertEquals(activity.getString(R.string.count) + "00:00", page.timerText.getText().toString());
    seconds(1);
    assertEquals(0, page.elapsedSeconds);
  }

  @Test
  public void startingRightAfterAStopCountsFromZero() {
    MainActivity activity = Pages.start();
    DuiduipengFragment page = openGame(activity);
    page.startButton.performClick();
    seconds(3);
    page.startButton.performClick();
    press(dialog(R.string.sure_to_stop_game), DialogInterface.BUTTON_NEGATIVE);
    // Three seconds were counted before the stop, yet the new game reads 00:02, so a restart
    // counts from zero.
    page.startButton.performClick();
    seconds(2);
    assertEquals(activity.getString(R.string.count) + "00:02", page.timerText.getText().toString());
  }

  @Test
  public void backOnTheResultStopsTheClockAtTheWinAndStoresIt() {
    MainActivity activity = Pages.start();
    DuiduipengFragment page = openGame(activity);
    matchAll(page, 20);
    // Five more seconds pass while the result dialog is up, yet the stored best is 20, so the time
    // is taken at the win.
    seconds(5);
    dialog(R.string.congratulations).onBackPressed();
    Pages.idle();
    assertFalse(page.running);
    assertEquals(activity.getString(R.string.start_game), page.startButton.getText().toString());
    // Best times are kept under game_best_time in the kana_pref preferences; 0 here would mean
    // nothing was stored.
    assertEquals(20, activity.getSharedPreferences("kana_pref", Context.MODE_PRIVATE)
        .getInt("game_best_time", 0));
  }

  @Test
  public void winningStoresTheBestTimeForTheNextStart() {
    MainActivity activity = Pages.start();
    DuiduipengFragment page = openGame(activity);
    win(page, 65);
    assertFalse(page.running);
    assertEquals(65, activity.getSharedPreferences("kana_pref", Context.MODE_PRIVATE)
        .getInt("game_best_time", 0));
    String best = activity.getString(R.string.best_time) + "01:05";
    // 65 seconds shows as 01:05.
    assertEquals(best, page.bestTimeText.getText().toString());

    // A new activity reads the stored best, so the record outlives the page.
    assertEquals(best, openGame(Pages.start()).bestTimeText.getText().toString());
  }

  @Test
  public void onlyAFasterGameReplacesTheBestTime() {
    MainActivity activity = Pages.start();
    DuiduipengFragment page = openGame(activity);
    win(page, 40);
    // A slower 50 s game keeps the 40 s best; only the 30 s game replaces it.
    win(page, 50);
    assertEquals(40, page.bestSeconds);
    win(page, 30);
    assertEquals(30, activity.getSharedPreferences("kana_pref", Context.MODE_PRIVATE)
        .getInt("game_best_time", 0));
  }

  @Test
  public void everyShuffleDealsEighteenPairs() {
    DuiduipengFragment page = openGame(Pages.start());
    for (int round = 0; round < 50; round++) {
      page.gridAdapter.shuffleCards();
      for (List<Integer> positions : avatars(page).values()) {
        // Every avatar appears an even number of times, so all 36 cells can be paired off.
        assertEquals(0, positions.size() % 2);
      }
    }
  }

  @Test
  public void tappingTheSelectedCellAgainKeepsItSelected() {
    DuiduipengFragment page = openGame(Pages.start());
    page.startButton.performClick();
    List<Integer> pair = avatars(page).values().iterator().next();
    tap(page, pair.get(0));
    // A second tap on the selected cell neither clears it nor matches it with itself; its partner
    // still completes the pair.
    tap(page, pair.get(0));
    assertTrue(covered(page, pair.get(0)));
    assertFalse(hidden(page, pair.get(0)));
    tap(page, pair.get(1));
    assertTrue(hidden(page, pair.get(0)) && hidden(page, pair.get(1)));
  }
}
