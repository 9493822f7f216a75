/*
 * Builds a load-more footer row in code: a small spinner, hidden at first, and a gray hint text,
 * centered inside an inner horizontal layout that this LinearLayout wraps. setState moves the row
 * between the normal, loading and done looks, and hide and show toggle only the inner row. The
 * footer height is measured once, at construction, with the normal hint in place.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.R;
import com.lr.jimoboxmobile.lib.view.tools.ViewMeasureUtils;

/**
 * Load-more footer for PullRefreshView, built in code like RefreshHeaderView. States: 1 waits for
 * a tap or an upward drag, 2 is loading (spinner shown), 3 has finished loading.
 */
public class PullFooterView extends LinearLayout {
	public final static int STATE_NORMAL = 1;
	public final static int STATE_LOADING = 2;
	public final static int STATE_DONE = 3;

	/** 底部内容布局 **/
	private LinearLayout footerLayout;
	private ProgressBar progressBar;
	private TextView hintText;
	/**
	 * Set once in initView and never updated, so later state changes or hide calls do not change
	 * what getFooterHeight returns.
	 */
	private int footerHeight;

	public PullFooterView(Context context) {
		super(context);
		initView(context);
	}

	public PullFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		footerLayout = new LinearLayout(context);
		footerLayout.setOrientation(LinearLayout.HORIZONTAL);
		footerLayout.setGravity(Gravity.CENTER);
		// setPadding takes pixels, so these 30 px above and below are not scaled for screen
		// density.
		footerLayout.setPadding(0, 30, 0, 30);

		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(View.GONE);
		LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A 12 px gap between the spinner and the hint, used only while the spinner is visible.
		progressParams.rightMargin = 12;
		footerLayout.addView(progressBar, progressParams);

		hintText = new TextView(context);
		hintText.setTextColor(Color.rgb(107, 107, 107));
		hintText.setTextSize(14);
		footerLayout.addView(hintText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The hint text is set before the measure below, so the measured height includes a line of
		// text.
		setState(STATE_NORMAL);

		ViewMeasureUtils.measureView(this);
		// Read right after measureView, before the footer is attached to any list.
		footerHeight = getMeasuredHeight();
	}

	public void setState(int state) {
		// The spinner shows only for STATE_LOADING; any other value hides it.
		progressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		switch (state) {
			case STATE_LOADING:
				hintText.setText(R.string.xlistview_footer_hint_loading);
				break;
			case STATE_DONE:
				hintText.setText(R.string.xlistview_footer_hint_done);
				break;
			// Any value other than 2 or 3, including unknown ones, falls back to the normal hint.
			default:
				hintText.setText(R.string.xlistview_footer_hint_normal);
				break;
		}
	}

	public void hide() {
		// Only the inner row is hidden, so the footer stays in the list; it takes no height
		// because its only child is GONE.
		footerLayout.setVisibility(View.GONE);
	}

	public void show() {
		footerLayout.setVisibility(View.VISIBLE);
	}

	public int getFooterHeight() {
		return footerHeight;
	}

	public ProgressBar getFooterProgressBar() {
		return progressBar;
	}
}
