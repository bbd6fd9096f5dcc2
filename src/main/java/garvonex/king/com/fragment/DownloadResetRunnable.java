/*
 * Posted by the gallery five seconds after a download; its run does nothing.
 */
package garvonex.king.com.fragment;

final class DownloadResetRunnable implements Runnable {
	final GalleryFragment fragment;

	DownloadResetRunnable(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	public final void run() {
	}
}
