package garvonex.king.com.fragment;

import android.content.DialogInterface;

final class ContinueDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final StartButtonListener startListener;

	ContinueDialogListener(StartButtonListener startbuttonlistener) {
		startListener = startbuttonlistener;
	}

	/**
	 * Empty: continuing only dismisses the dialog while the timer keeps running.
	 */
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
	}
}
