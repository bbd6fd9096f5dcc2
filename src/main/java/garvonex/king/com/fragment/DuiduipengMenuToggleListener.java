/*
 * Links a title bar's menu button to the sliding menu of the MainActivity that hosts the fragment,
 * looking that activity up again on every tap.
 */
package garvonex.king.com.fragment;

import garvonex.king.com.act.MainActivity;
import garvonex.king.com.view.OnMenuClickListener;

final class DuiduipengMenuToggleListener implements OnMenuClickListener {
	final DuiduipengFragment fragment;

    DuiduipengMenuToggleListener(DuiduipengFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMenuClick() {
        // The cast is guarded, so under any other host activity a menu tap does nothing.
        if (fragment.getActivity() instanceof MainActivity)
            ((MainActivity) fragment.getActivity()).toggle();
    }
	
}
