/*
 * Wraps ViewPager with a flag that, when false, makes both touch interception and touch handling
 * return false. Swipes then no longer turn pages, while setCurrentItem still changes pages from
 * code.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MainV2ViewPager extends ViewPager {
	
	private boolean scrollEnabled = true;
	
	public boolean isScrollEnabled() {
		return scrollEnabled;
	}

	/**
	 * setCanScroll and setScanScroll write the same flag; the pager starts scrollable.
	 */
	public void setCanScroll(boolean canScroll) {
		scrollEnabled = canScroll;
	}

	public MainV2ViewPager(Context context) {
		super(context);
	}

	public MainV2ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScanScroll(boolean canScroll) {
		scrollEnabled = canScroll ;
	}
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
		if (scrollEnabled) {
		} else {
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scrollEnabled) {
			return super.onTouchEvent(ev);
		} else {
			// Returning false also turns down the rest of the gesture, which then goes back to the
			// parent.
			return false;
		}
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
		if (scrollEnabled) {
			return super.onInterceptTouchEvent(ev);
		} else {
			return false;
		}
	}

}
