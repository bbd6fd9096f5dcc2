/*
 * Posted by the gallery five seconds after a share; its run does nothing.
 */
package garvonex.king.com.fragment;

final class ShareResetRunnable implements Runnable {
	final GalleryFragment fragment;

	ShareResetRunnable(final GalleryFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
	}
}
