/*
 * Backs a drop-down list of BindModeInfo entries, showing each entry's idName in the single text
 * view of the named drop-down item layout. The inflater is fetched once in the constructor, and
 * the cached text view rides on each row's tag for reuse. quit() nulls the context, inflater and
 * list, so the adapter must not be asked for rows afterwards.
 */
package com.landania.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.landania.pay.model.BindModeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 下拉列表适配器
 * 
 */
public class BindModeInfoAdapter extends BaseAdapter implements ListAdapter {

	public List<BindModeInfo> list;
	public Context context;
	public LayoutInflater inflater;
	
	public BindModeInfoAdapter(Context context, List<BindModeInfo> list) {
		this.context = context;
	
		// A null list becomes an empty one, so a fresh adapter reports zero rows instead of
		// failing.
		this.list = list==null?new ArrayList<BindModeInfo>():list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public List<BindModeInfo> getList() {
		return list;
	}

	/**
	 * No null check and no notifyDataSetChanged() here, so the caller must pass a non-null list
	 * and refresh the view.
	 */
	public void setList(List<BindModeInfo> list) {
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
			// getIdentifier returns 0 when the name is missing, and inflating id 0 throws, so the
			// named layout must exist in the host package.
			v = inflater.inflate(context.getResources().getIdentifier(
					"cmbc_drop_down_item", "layout", context.getPackageName()), null);
			holder.tv = (TextView) v.findViewById(context.getResources()
					.getIdentifier("drop_down_item_tv", "id", context.getPackageName()));
			
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		
		String idName = list.get(position).getIdName();
		holder.tv.setText(idName);
		
		return v;
	}
	class ViewHolder {
		public TextView tv;
	}
	
	/**
	 * After this, getCount() and getView() would dereference null fields.
	 */
	public void quit() {
		this.context = null;
	  this.inflater = null;
	  this.list = null;
	}
}
