/*
 * Extends ViewPager with a flag that only controls interception: when false, the pager stops
 * taking gestures away from its children. Touches that still reach onTouchEvent can turn pages.
 * The other overrides only pass calls through to ViewPager.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ParentViewPager extends ViewPager {

	
	private boolean scrollEnabled = true;
	
	public boolean isScrollEnabled() {
		return scrollEnabled;
	}

	public void setCanScroll(boolean canScroll) {
		scrollEnabled = canScroll;
	}

	public ParentViewPager(Context context) {
		super(context);
	}

	public ParentViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScanScroll(boolean canScroll) {
		scrollEnabled = canScroll ;
	}
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}
	
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}
	
	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false lets a child handle the swipe; if no child takes the down event, the
		// pager's own onTouchEvent still receives the gesture.
		if (scrollEnabled) {
			return super.onInterceptTouchEvent(ev);
		} else {
			return false;
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	
}
