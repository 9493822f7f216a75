/*
 * Reports whether the view from a ScrollableViewProvider is scrolled to its top, and can fling
 * that view. The view is fetched from the provider on every call, so the provider may hand back a
 * different view over time. isAtTop picks a static check by runtime type. List-like views compare
 * the first visible position and the first child's top; scroll-based views test getScrollY. A null
 * view counts as being at the top, and any other type throws IllegalStateException. fling2 picks
 * by type the same way but ignores types it does not handle.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

/**
 * 用来检测是否到达view的顶部
 *
 */
public class ScrollChecker {
	private ScrollableViewProvider scrollableProvider;

	/**
	 * 设置检测的目标view
	 */
	public void setScrollableProvider(ScrollableViewProvider scrollableView) {
		this.scrollableProvider = scrollableView;
	}
	
	private View getScrollableView() {
		// With no provider, or when the provider returns null, this gives null, and isAtTop treats
		// that as being at the top.
		return scrollableProvider == null ? null : scrollableProvider.getView();
	}

	/**
	 * 当前的View是否到达了顶部,支持AdapterView、ScrollView、RecyclerView、WebView
	 */
	public boolean isAtTop() {
		View v = getScrollableView();
		if (v == null) {
			return true;
		}

		if (v instanceof AdapterView<?>) {
			return isAdapterViewAtTop((AdapterView) v);
		} else if (v instanceof ScrollView) {
			return isScrollViewAtTop((ScrollView) v);
		} else if (v instanceof RecyclerView){
			return isRecyclerViewAtTop((RecyclerView) v);
		}else if (v instanceof WebView){
			return isWebViewAtTop((WebView) v);
		} else if (v instanceof JimuWebView) {
			return isJimuWebViewAtTop((JimuWebView) v);
		} else {
			throw new IllegalStateException(
					"scrollableView must be a instance of AdapterView|ScrollView|RecyclerView");
		}
	}

	/**
	 * 判断RecyclerView是否滑动到最顶部
	 */
	private static boolean isRecyclerViewAtTop(RecyclerView recyclerView){
		if(recyclerView != null){
			RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
			// Only LinearLayoutManager and its subclasses, such as GridLayoutManager, are checked.
			// Any other layout manager reports not at top.
			if(layoutManager instanceof LinearLayoutManager){
				int top = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
				View topView = recyclerView.getChildAt(0);
				// && binds tighter than ||. An empty list counts as at top. Otherwise item 0 must
				// be first visible and flush with the top, so a first row at top -12 is not at
				// top.
				if(topView == null || top == 0 && topView.getTop() == 0){
					return true;
				}
			}

		}
		return false;
	}

	private static boolean isAdapterViewAtTop(AdapterView<?> adapterView) {
		if (adapterView != null) {
			int top = adapterView.getFirstVisiblePosition();
			View topView = adapterView.getChildAt(0);
			if (topView == null || top == 0 && topView.getTop() == 0) {
				return true;
			}
		}
		return false;
	}

	private static boolean isScrollViewAtTop(ScrollView scroll) {
		if (scroll != null) {
			int top = scroll.getScrollY();
			// <= 0 also covers the negative scroll values of an overscroll.
			if (top <= 0) {
				return true;
			}
		}
		return false;
	}

	private static boolean isJimuWebViewAtTop(JimuWebView jimuWebView) {
		if (jimuWebView != null) {
			int top = jimuWebView.getScrollY();
			if (top <= 0) {
				return true;
			}
		}
		return false;
	}

	private static boolean isWebViewAtTop(WebView webView) {
		if (webView != null) {
			int top = webView.getScrollY();
			if (top <= 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 模拟快速滑动
	 * @param velocity y轴速率
	 * @param scrollDuration api小于LOLLIPOP时平滑滚动的距离
	 * @param smoothScrollDuration api小于LOLLIPOP时平滑滚动持续的时间
	 */
	@SuppressLint("NewApi")
	public void fling2(int velocity, int scrollDuration, int smoothScrollDuration/*ms*/) {
		View rv = getScrollableView();
		if (rv instanceof AbsListView) {
			AbsListView regularListView = (AbsListView) rv;
			// AbsListView.fling exists only from LOLLIPOP on, hence the NewApi suppression.
			// Earlier levels fall back to smoothScrollBy with the distance and duration from the
			// arguments.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				regularListView.fling(velocity);
			} else {
				regularListView.smoothScrollBy(scrollDuration, smoothScrollDuration);
			}
		} else if(rv instanceof ScrollView){
			((ScrollView)rv).fling(velocity);
		} else if (rv instanceof RecyclerView) {
			((RecyclerView)rv).fling(0, velocity);
		} else if (rv instanceof JimuWebView){
			((WebView)rv).flingScroll(0, velocity);
		}
	}
	
	public interface ScrollableViewProvider {
		/**
		 * 返回需要检测滚动状态的view
		 */
		View getView();
	}
}
