/*
 * Builds a horizontal bar entirely in code: a menu button and a title label, centred vertically on
 * a fixed background colour. Clicks on the button go to the bar itself, which passes them on to
 * whichever OnMenuClickListener was set last.
 */
package garvonex.king.com.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import garvonex.king.com.R;

/**
 * A page's title bar: a Menu button that calls its listener, and the page title.
 */
public final class TitleBar extends LinearLayout implements View.OnClickListener {

  final Button menuButton;

  final TextView titleText;

  OnMenuClickListener menuClickListener;

  public TitleBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
    // Added first, so the button is child 0 and the title is child 1; the tests rely on these
    // positions.
    menuButton = new Button(context);
    menuButton.setText(R.string.menu);
    menuButton.setOnClickListener(this);
    addView(menuButton);
    titleText = new TextView(context);
    titleText.setTextColor(Color.WHITE);
    titleText.setTextSize(20);
    titleText.setPadding(24, 0, 0, 0);
    addView(titleText);
  }

  public void setTitle(String title) {
    titleText.setText(title);
  }

  public void setOnMenuClickListener(OnMenuClickListener listener) {
    menuClickListener = listener;
  }

  @Override
  public void onClick(View v) {
    // Taps that come before a listener is set do nothing.
    if (menuClickListener != null) {
      menuClickListener.onMenuClick();
    }
  }
}
