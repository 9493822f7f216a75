/*
 * Supplies drop-down rows for a list of IdInfor objects, each row showing only the item's
 * idTypeName. Rows come from the layout named "cmbc_drop_down_item", and the TextView inside each
 * row is found once, then kept in a ViewHolder tag that recycled rows reuse.
 */
package com.landania.pay.adapter;

import sdk.common.util.helper.CommonHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.landania.pay.model.IdInfor;

import java.util.ArrayList;
import java.util.List;

public class Sdk_IdInforAdapter extends BaseAdapter implements ListAdapter {
	public List<IdInfor> list;
	public Context context;
	public LayoutInflater inflater;
	
	
	/**
	 * A null list becomes an empty ArrayList, so getCount returns 0 instead of throwing; a
	 * non-null list is stored as the same reference, not copied.
	 */
	public Sdk_IdInforAdapter(Context context, List<IdInfor> list) {
		this.context = context;
		if (list == null) {
			this.list = new ArrayList<IdInfor>();
		} else {
			this.list = list;
		}
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	
	@Override
	public int getCount() {
		return list.size();
	}
	
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Drops context, inflater and list, so every later getCount, getItem or getView call reaches a
	 * null reference; call it only once the adapter is no longer shown.
	 */
	public void quit() {
		context = null;
		inflater = null;
		this.list = null;
	}

	public List<IdInfor> getList() {
		return list;
	}

	public void setList(List<IdInfor> list) {
		this.list = list;
	}

	class ViewHolder {
		public TextView tv;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		
		// Only a new row pays for the layout lookup by name and for inflating; a recycled row
		// reads its holder back from the tag that was set here.
		if (convertView == null) {
			viewHolder = new ViewHolder() ;
			convertView = inflater.inflate(context.getResources().getIdentifier("cmbc_drop_down_item" , "layout", context.getPackageName()), null);
			viewHolder.tv = (TextView) CommonHelper.findViewByName(context, context.getResources(), "drop_down_item_tv", "id"  ,convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final IdInfor i = list.get(position);
		viewHolder.tv.setText(i.getIdTypeName());
		return convertView;
	}
}
