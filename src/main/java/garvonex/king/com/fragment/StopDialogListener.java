/*
 * Stops the game when the stop dialog's OK is pressed. The next pending tick sees running false,
 * zeroes elapsedSeconds and posts no more ticks, while the board waits for Start to reshuffle it.
 */
package garvonex.king.com.fragment;

import android.content.DialogInterface;

import garvonex.king.com.App;
import garvonex.king.com.R;
import garvonex.king.com.util.TimeFormatter;

final class StopDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final StartButtonListener startListener;

	StopDialogListener(final StartButtonListener startListener) {
		this.startListener = startListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		startListener.fragment.running = false;
		startListener.fragment.startButton.setText(R.string.start_game);
		startListener.fragment.timerText.setText(App.instance
				.getString(R.string.count) + TimeFormatter.format(0));
	}
}
