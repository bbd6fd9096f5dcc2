package garvonex.king.com.fragment;

import garvonex.king.com.act.MainActivity;
import garvonex.king.com.view.OnMenuClickListener;

final class GalleryMenuToggleListener implements OnMenuClickListener {
	final GalleryFragment gallery;

	GalleryMenuToggleListener(final GalleryFragment gallery) {
		this.gallery = gallery;
	}

	@Override
	public final void onMenuClick() {
		// The cast is guarded, so under any other host activity a menu tap does nothing.
		if (gallery.getActivity() instanceof MainActivity)
			((MainActivity) gallery.getActivity()).toggle();
	}
}
