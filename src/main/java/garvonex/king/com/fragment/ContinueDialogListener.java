/*
 * Handles the continue button of the stop-game dialog; its click leaves the running game and its
 * clock untouched.
 */
package garvonex.king.com.fragment;

import android.content.DialogInterface;

final class ContinueDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final StartButtonListener startListener;

	ContinueDialogListener(StartButtonListener startListener) {
		this.startListener = startListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
