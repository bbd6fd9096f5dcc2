package garvonex.king.com.fragment;

import android.app.AlertDialog;

import garvonex.king.com.R;
import garvonex.king.com.act.MainActivity;
import garvonex.king.com.adapter.GameWonCallback;

final class GameWonListener implements GameWonCallback {
	final DuiduipengFragment fragment;

	GameWonListener(final DuiduipengFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onGameWon() {
		// Stops the clock at the winning time and shows the result; stopping the game and saving
		// the time wait for the dialog button, or for Back.
		fragment.handler.removeCallbacks(fragment.timerTask);
		ResultDialogListener resultListener = new ResultDialogListener(this);
		new AlertDialog.Builder(fragment.getActivity())
				.setTitle(R.string.congratulations)
				.setOnCancelListener(resultListener)
				.setNegativeButton(R.string.ok, resultListener).show();

		if (MainActivity.flagShown) {
		}
	}
}
