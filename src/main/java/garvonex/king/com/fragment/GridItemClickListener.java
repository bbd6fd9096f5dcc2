/*
 * Forwards grid taps to the adapter as card selections only while a game runs; taps before Start
 * or after a stop are ignored.
 */
package garvonex.king.com.fragment;

import android.view.View;
import android.widget.AdapterView;

final class GridItemClickListener implements
		AdapterView.OnItemClickListener {
	final DuiduipengFragment fragment;

	GridItemClickListener(DuiduipengFragment fragment) {
		this.fragment = fragment;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (fragment.running) {
			fragment.gridAdapter.onCardSelected(position);
		}
	}
}
