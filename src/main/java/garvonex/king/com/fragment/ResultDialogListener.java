/*
 * Ends a won game once the result dialog's button or Back is pressed: it stops the game,
 * reshuffles the board, resets the clock text and saves the time if it beats the best.
 */
package garvonex.king.com.fragment;

import android.content.DialogInterface;

import garvonex.king.com.App;
import garvonex.king.com.R;
import garvonex.king.com.util.TimeFormatter;

final class ResultDialogListener implements
		android.content.DialogInterface.OnClickListener,
		android.content.DialogInterface.OnCancelListener {
	final GameWonListener gameWonListener;

	ResultDialogListener(final GameWonListener gameWonListener) {
		this.gameWonListener = gameWonListener;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Back cancels the dialog; routing it through onClick gives the same ending as the button.
		onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// elapsedSeconds still holds the finished time here, since GameWonListener dropped the
		// pending tick at the win.
		gameWonListener.fragment.running = false;
		gameWonListener.fragment.gridAdapter.shuffleCards();
		gameWonListener.fragment.gridAdapter.notifyDataSetChanged();
		gameWonListener.fragment.startButton.setText(R.string.start_game);
		gameWonListener.fragment.timerText.setText(App.instance
				.getString(R.string.count) + TimeFormatter.format(0));
		// Store a new best time when none is saved yet or this game was faster
		if (gameWonListener.fragment.bestSeconds == 0
				|| gameWonListener.fragment.elapsedSeconds < gameWonListener.fragment.bestSeconds) {
			// For example, a best of 45 with 38 elapsed stores 38, while 50 elapsed keeps 45.
			gameWonListener.fragment.bestSeconds = gameWonListener.fragment.elapsedSeconds;
			// commit writes the preference before returning.
			gameWonListener.fragment.prefs.edit()
					.putInt("game_best_time", gameWonListener.fragment.bestSeconds).commit();
		}
		gameWonListener.fragment.bestTimeText.setText(App.instance
				.getString(R.string.best_time)
				+ TimeFormatter.format(gameWonListener.fragment.bestSeconds));
	}
}
