/*
 * Feeds a list view with one row per bank pay-limit entry, showing the bank name, the maximum
 * amount and the total amount in three text views. The row layout and view ids are resolved by
 * name at runtime. The three views are cached in a ViewHolder kept as the row's tag, so recycled
 * rows skip those lookups. quit() drops the context and empties the backing list, after which
 * getCount() returns zero.
 */
package com.landania.pay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landania.pay.model.BankPayLimitInfo;
import com.landania.pay.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class BankPayLimitInfoListAdapter extends BaseAdapter {

	public Context context;
	/**
	 * The only constructor overwrites this default with the caller's list, so a non-null list must
	 * be passed for getCount() to work.
	 */
	public List<BankPayLimitInfo> bankPayLimitInfo = new ArrayList<BankPayLimitInfo>();
	
	
	public BankPayLimitInfoListAdapter(Context context,
			List<BankPayLimitInfo> bankPayLimitInfo) {
		super();
		this.context = context;
		this.bankPayLimitInfo = bankPayLimitInfo;
	}


	@Override
	public int getCount() {
		return bankPayLimitInfo.size();
	}

	@Override
	public BankPayLimitInfo getItem(int position) {
		return bankPayLimitInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not follow an entry if the list is reordered.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View v = convertView;

		if (v == null) {
			holder = new ViewHolder();
			// The layout and the three ids below are found by resource name, so the host package
			// must define them under exactly these names.
			v = View.inflate(context, ResourcesUtils.getLayoutId(context, "cmbc_list_dialog_bankpay_limit_item"), null);
			holder.tvBankName = (TextView) v.findViewById(context.getResources()
					.getIdentifier("tvBankName", "id", context.getPackageName()));
			holder.tvMaxAmt = (TextView) v.findViewById(context.getResources()
					.getIdentifier("tvMaxAmt", "id", context.getPackageName()));
			holder.tvTotAmt = (TextView) v.findViewById(context.getResources()
					.getIdentifier("tvTotAmt", "id", context.getPackageName()));

			// Storing the holder as the tag lets the else branch reuse the cached views when the
			// list hands back a recycled row.
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		
		
		BankPayLimitInfo item = getItem(position);
		
		// Every branch sets text, so a recycled row never keeps the previous entry's values, and a
		// null or empty field shows as blank.
		if(TextUtils.isEmpty(item.getBank_name())){
			holder.tvBankName.setText("");
		}else{
			holder.tvBankName.setText(item.getBank_name());
		}
		
		if(TextUtils.isEmpty(item.getMax_amt())){
			holder.tvMaxAmt.setText("");
		}else{
			holder.tvMaxAmt.setText(item.getMax_amt());
		}
		
		if(TextUtils.isEmpty(item.getTot_amt())){
			holder.tvTotAmt.setText("");
		}else{
			holder.tvTotAmt.setText(item.getTot_amt());
		}
		
		return v;
	}
	
	
	/**
	 * Clears the very list object the caller passed in, because the constructor keeps that
	 * reference rather than a copy.
	 */
	public void quit() {
		this.context = null;
		this.bankPayLimitInfo.clear();
	}
	
	class ViewHolder{
		public TextView tvBankName;
		public TextView tvMaxAmt;
		public TextView tvTotAmt;
	}
}
