/*
 * Backs a drop-down of Sdk_ProvinceCity entries, showing each entry's name in one text view from
 * the shared drop-down item layout. The constructor swaps a null list for an empty one and fetches
 * the inflater once. getView caches the text view on the row tag. quit() nulls the context,
 * inflater and list, so the adapter is unusable afterwards.
 */
package com.landania.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.landania.pay.model.Sdk_ProvinceCity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 下拉列表适配器
 * 
 */
public class Sdk_AreaAdapter extends BaseAdapter implements ListAdapter {

	public List<Sdk_ProvinceCity> list;
	public Context context;
	public LayoutInflater inflater;
	
	public Sdk_AreaAdapter(Context context, List<Sdk_ProvinceCity> list) {
		this.context = context;
	
		// Substituting an empty list means a null argument yields zero rows instead of a crash in
		// getCount().
		this.list = list==null?new ArrayList<Sdk_ProvinceCity>():list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public List<Sdk_ProvinceCity> getList() {
		return list;
	}

	/**
	 * This path keeps a null as is and triggers no refresh, so callers pass a real list and call
	 * notifyDataSetChanged() themselves.
	 */
	public void setList(List<Sdk_ProvinceCity> list) {
		this.list = list;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View v = convertView;

		if (v == null) {
			holder = new ViewHolder();
			// The layout and the text view id are looked up by name; a missing name gives 0, and
			// inflating 0 throws.
			v = inflater.inflate( context.getResources().getIdentifier(
					"cmbc_drop_down_item", "layout", context.getPackageName()), null);
			holder.tv = (TextView) v.findViewById(context.getResources()
					.getIdentifier("drop_down_item_tv", "id", context.getPackageName()));
			
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		
		String name = list.get(position).getName();
		holder.tv.setText(name);
		
		return v;
	}
	class ViewHolder {
		public TextView tv;
	}
	
	/**
	 * Any adapter call after this hits a null field.
	 */
	public void quit() {
		this.context = null;
	  this.inflater = null;
	  this.list = null;
	}
}
