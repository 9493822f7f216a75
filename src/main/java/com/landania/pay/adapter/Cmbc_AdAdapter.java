/*
 * Pages through a list of bitmaps in a ViewPager, one full-page ImageView per bitmap, stretched
 * with FIT_XY. instantiateItem builds and adds the view and returns it as the page key, which is
 * why isViewFromObject compares by identity and destroyItem removes the same object. quit()
 * empties the list and notifies the pager.
 */
package com.landania.pay.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class Cmbc_AdAdapter extends PagerAdapter {
	public Context context;
	public List<Bitmap> bs;

	public Cmbc_AdAdapter(Context context, List<Bitmap> bitmaps) {
		this.context = context;
		// A null argument becomes an empty list, so getCount() returns 0 rather than throwing.
		if (bitmaps == null) {
			this.bs = new ArrayList<Bitmap>();
		} else {
			this.bs = bitmaps;
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return bs.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageBitmap(bs.get(position));
		container.addView(imageView);
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void quit() {
		this.context = null;
		this.bs.clear();
		// Notifying after clear() makes the pager re-read getCount(), which is now 0, and drop its
		// pages.
		this.notifyDataSetChanged();
	}

}
