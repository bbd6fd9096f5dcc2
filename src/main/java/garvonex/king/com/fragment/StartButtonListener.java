package garvonex.king.com.fragment;

import android.app.AlertDialog;
import android.view.View;

import garvonex.king.com.R;

final class StartButtonListener implements android.view.View.OnClickListener {
	final DuiduipengFragment fragment;

	StartButtonListener(final DuiduipengFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// While running, asks first; the actual stop happens in StopDialogListener.
		if (fragment.running) {
			new AlertDialog.Builder(fragment.getActivity())
					.setTitle(R.string.sure_to_stop_game)
					.setMessage(R.string.encourage_words)
					.setPositiveButton(R.string.continue_game,
							new ContinueDialogListener(this))
					.setNegativeButton(R.string.ok,
							new StopDialogListener(this)).show();

		} else if (fragment.gridAdapter == null || fragment.gridView == null) {
			return;
		} else {
			// The board and clock are reset and a tick still pending from the last game is dropped
			// before running turns on, so one chain runs; the first tick lands one second later.
			fragment.gridAdapter.shuffleCards();
			fragment.gridAdapter.notifyDataSetChanged();
			fragment.handler.removeCallbacks(fragment.timerTask);
			fragment.elapsedSeconds = 0;
			fragment.running = true;
			fragment.handler.postDelayed(fragment.timerTask, 1000L);
			fragment.startButton.setText(R.string.stop_game);
		}
	}
}
