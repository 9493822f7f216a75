package com.landania.pay.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 分页列表: pulled down from its top it asks its OnRefreshListener for the first page again;
 * scrolled to its last row it asks its OnLoadListener for the next page. The owner reports the
 * end of each request with onRefreshComplete or onLoadComplete, and the rows it holds with
 * setResultSize.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

	/** How far, in pixels, the list must be pulled down from its top to refresh. */
	private static final int PULL_DISTANCE = 120;

	private OnRefreshListener onRefreshListener;
	private OnLoadListener onLoadListener;
	private int resultSize;
	private boolean refreshing;
	private boolean loading;
	private float downY = -1;

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}

	public AutoListView(Context context) {
		super(context);
		setOnScrollListener(this);
	}

	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	/** The number of rows the list holds now; with none there is nothing to page on from. */
	public void setResultSize(int resultSize) {
		this.resultSize = resultSize;
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	public void onLoadComplete() {
		loading = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE && !refreshing && onRefreshListener != null) {
				refreshing = true;
				onRefreshListener.onRefresh();
			}
			downY = -1;
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
			loadNextPage();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/** Asks for the next page, unless a request is under way or the list holds no rows. */
	private void loadNextPage() {
		if (loading || refreshing || resultSize == 0 || onLoadListener == null) {
			return;
		}
		loading = true;
		onLoadListener.onLoad();
	}
}
