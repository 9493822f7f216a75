/*
 * Renders each Sdk_CodeInfoEntity as one underlined row whose text is the entry's codeName wrapped
 * in corner brackets. Rows come from the named dialog list layout, and the text view is cached in
 * a ViewHolder kept as the row tag. There is no null check on the list, so callers must supply
 * one.
 */
package com.landania.pay.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landania.pay.model.Sdk_CodeInfoEntity;

import java.util.List;

public class DialogProtocolListAdapter extends BaseAdapter {

	public Context context;

	public List<Sdk_CodeInfoEntity> list;
	public LayoutInflater inflater;

	public DialogProtocolListAdapter(Context context,
			List<Sdk_CodeInfoEntity> list) {
		this.context = context;
		// Stored as given, unlike the other list adapters, so a null list makes getCount() throw.
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			v = inflater.inflate(context.getResources().getIdentifier(
					"cmbc_dialog_list_item", "layout", context.getPackageName()), null);
			holder.tv = (TextView) v.findViewById(context.getResources()
					.getIdentifier("tv_content", "id", context.getPackageName()));
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		String codeName = list.get(position).getCodeName();
		holder.tv.setText(codeName);
		// This call's text is what shows. For example, a codeName of "Terms" displays as 《Terms》.
		holder.tv.setText("《" + codeName + "》");
		// setFlags replaces the paint's whole flag set, so anti-aliasing has to be switched on
		// after it or it would be lost.
		holder.tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线
		holder.tv.getPaint().setAntiAlias(true);// 设置线是否抗锯齿

		return v;
	}

	class ViewHolder {
		public TextView tv;
	}

}
