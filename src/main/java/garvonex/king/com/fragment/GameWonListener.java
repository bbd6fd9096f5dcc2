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
		// Only shows the result; stopping the game and saving the time wait for the dialog button.
		new AlertDialog.Builder(fragment.getActivity())
				.setTitle(R.string.congratulations)
				.setNegativeButton(R.string.ok,
						new ResultDialogListener(this)).show();

		if (MainActivity.flagShown) {
		}
	}
}
