/*
 * Shows bank branch entities as rows, each row displaying the entity's getBankBchNam text. The
 * caller chooses the row layout through ViewId, and that layout must contain a view named
 * "drop_down_item_tv". The list is kept by reference, and the adapter does not guard against a
 * null list.
 */
package com.landania.pay.adapter;

import sdk.common.util.helper.CommonHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landania.pay.model.Sdk_BankBranchEntity;

import java.util.List;

public class Sdk_OpenBranchAdapter extends BaseAdapter {

	public Context context;
	
	public List<Sdk_BankBranchEntity> Sdk_BankBranchEntityList;

	public int ViewId;

	public Sdk_OpenBranchAdapter(Context context, List<Sdk_BankBranchEntity> itemlist, int ViewId) {

		this.context = context;
		// The caller's list is stored as is, so quit's clear() also empties the list the caller
		// passed in.
		this.Sdk_BankBranchEntityList = itemlist;
		this.ViewId = ViewId;
	}

	@Override
	public int getCount() {
		return Sdk_BankBranchEntityList.size();
	}

	@Override
	public Sdk_BankBranchEntity getItem(int position) {
		return Sdk_BankBranchEntityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Leaves the list empty but not null, so getCount then returns 0; context is null, so any
	 * getView call after this would throw.
	 */
	public void quit() {
		context = null;
		this.Sdk_BankBranchEntityList.clear();
	}

	public void setSdk_BankBranchEntityList(
			List<Sdk_BankBranchEntity> sdk_BankBranchEntityList) {
		Sdk_BankBranchEntityList = sdk_BankBranchEntityList;
	}
	
	class ViewHolder {//里边的组件

		public TextView tv_bankBchNam;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new ViewHolder();

			// The parent is null here, so the parent's layout params are not applied to the
			// inflated row.
			convertView = View.inflate(context, ViewId, null);
			viewHolder.tv_bankBchNam = (TextView) CommonHelper.findViewByName(context, context.getResources(), "drop_down_item_tv", "id", convertView);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv_bankBchNam.setText(Sdk_BankBranchEntityList.get(position).getBankBchNam().toString());
		return convertView;
	}
}
