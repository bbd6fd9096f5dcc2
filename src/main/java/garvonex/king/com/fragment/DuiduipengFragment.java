/*
 * Hosts the card-matching game: it wires the grid, start button, title bar and banner, and holds
 * the state its listeners share. StartButtonListener turns running on and posts timerTask, which
 * adds a second on each tick. GridItemClickListener forwards taps only while the game runs.
 * GameWonListener and the dialog listeners end the game and update the best time. The best time is
 * read from shared preferences when the view is set up.
 */
package garvonex.king.com.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.banner.BannerHelper;

import garvonex.king.com.App;
import garvonex.king.com.R;
import garvonex.king.com.act.MainActivity;
import garvonex.king.com.adapter.GameGridAdapter;
import garvonex.king.com.util.TimeFormatter;
import garvonex.king.com.view.TitleBar;

public final class DuiduipengFragment extends Fragment {
	RelativeLayout rootView;
	TitleBar titleBar;
	GridView gridView;
	GameGridAdapter gridAdapter;
	/**
	 * Shared game flag: grid taps, timer ticks and the start button all branch on it.
	 */
	boolean running = false;
	Button startButton;
	Handler handler = new Handler();
	TextView timerText;
	TextView bestTimeText;
	int elapsedSeconds = 0;
	/**
	 * Best time in seconds; 0 means none is stored, which ResultDialogListener relies on.
	 */
	int bestSeconds = 0;
	/**
	 * timerTask checks running on every tick, so clearing that flag ends the once-a-second loop; a
	 * win drops the pending tick at once.
	 */
	Runnable timerTask = new GameTimerRunnable(this);
	SharedPreferences prefs;

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
		titleBar.setTitle(App.instance.getString(R.string.duiduipeng));
		titleBar.setOnMenuClickListener(new DuiduipengMenuToggleListener(this));
		gridView = (GridView) rootView.findViewById(R.id.gridview);
		gridAdapter = new GameGridAdapter(getActivity());
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		gridAdapter.setGameWonCallback(new GameWonListener(this));
		startButton = (Button) rootView.findViewById(R.id.start);
		startButton.setOnClickListener(new StartButtonListener(this));
		timerText = (TextView) rootView.findViewById(R.id.timer);
		timerText.setText(App.instance.getString(R.string.count)
				+ TimeFormatter.format(0));
		bestTimeText = (TextView) rootView.findViewById(R.id.bestSpeed);
		prefs = this.getActivity().getSharedPreferences("kana_pref",
				Context.MODE_PRIVATE);
		// A missing key gives 0, which later reads as no best time.
		bestSeconds = prefs.getInt("game_best_time", 0);
		bestTimeText.setText(App.instance.getString(R.string.best_time)
				+ TimeFormatter.format(bestSeconds));
		LinearLayout adLayout = (LinearLayout) rootView
				.findViewById(R.id.adLayout);
		BannerHelper.showBanner(this.getActivity(), adLayout,
				MainActivity.bannerKey);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; rootView must be set here because onActivityCreated looks up
		// every view through it.
		rootView = (RelativeLayout) inflater.inflate(
				R.layout.fragment_duiduipeng, null);
		return rootView;
	}

	public final void onStart() {
		super.onStart();
	}
}
