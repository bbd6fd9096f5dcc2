package garvonex.king.com.fragment;

import garvonex.king.com.App;
import garvonex.king.com.R;
import garvonex.king.com.util.TimeFormatter;

final class GameTimerRunnable implements Runnable {
	final DuiduipengFragment fragment;
	
	GameTimerRunnable(DuiduipengFragment fragment) {
		this.fragment = fragment;
	}

	// Ticks once a second while the game runs; resets the counter once stopped.
	public final void run() {
		if (fragment.running) {
			fragment.elapsedSeconds++;
			fragment.timerText.setText(App.instance.getString(R.string.count)
					+ TimeFormatter.format(fragment.elapsedSeconds));
			// Each tick reposts itself; the chain ends at the first run after running turns false.
			fragment.handler.postDelayed(this, 1000L);
		} else {
			fragment.elapsedSeconds = 0;
		}
	}
}
