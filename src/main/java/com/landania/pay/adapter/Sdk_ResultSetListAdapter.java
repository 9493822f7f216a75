/*
 * Renders one row per BatchProjectInformation: up to three fee lines, the product code and an
 * optional area for a transfer figure. Each fee line and the transfer area are shown or hidden
 * from the item's own fields. Fee amounts go through AmountUtils.amountFormat and transferAmt
 * through Tool.decimalFormat, while vol is shown unformatted. The row views are looked up by name
 * once per inflated row and cached in a ViewHolder tag.
 */
package com.landania.pay.adapter;

import sdk.common.util.helper.CommonHelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landania.pay.model.BatchProjectInformation;
import com.landania.pay.util.AmountUtils;
import com.landania.pay.util.Tool;

import java.util.ArrayList;
import java.util.List;

public class Sdk_ResultSetListAdapter extends BaseAdapter {

	public Context context;
	/**
	 * The constructor overwrites this empty list with the caller's list, so the list passed in
	 * must be non-null or getCount throws.
	 */
	public List<BatchProjectInformation> resultSetList = new ArrayList<BatchProjectInformation>();
	public int ViewId;
	/**
	 * Optional label for the vol line. A null or empty value selects the default label "转让份额:".
	 */
	public String volText;

	public Sdk_ResultSetListAdapter(Context context, List<BatchProjectInformation> list, int ViewId, String _volText) {

		this.context = context;
		this.resultSetList = list;
		this.ViewId = ViewId;
		this.volText = _volText;
	}

	@Override
	public int getCount() {
		return resultSetList.size();
	}

	@Override
	public BatchProjectInformation getItem(int position) {
		return resultSetList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Clears the caller's own list, because that reference was stored without a copy.
	 */
	public void quit() {
		context = null;
		this.resultSetList.clear();
	}

	class ViewHolder {//里边的组件

		public LinearLayout backgroundLinearLayout;
		public LinearLayout feeName1LinearLayout;
		public TextView feeName1TextView;
		public TextView fee1TextView;
		public LinearLayout feeName2LinearLayout;
		public TextView feeName2TextView;
		public TextView fee2TextView;
		public LinearLayout feeName3LinearLayout;
		public TextView feeName3TextView;
		public TextView fee3TextView;
		public TextView prdCodeTextView;

		public RelativeLayout volTextArea;
		public TextView volTextLabel;
		public TextView volTextView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		// Each lookup resolves its id by name against the inflated row. The layout given as ViewId
		// must therefore contain all fourteen named views.
		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = View.inflate(context, ViewId, null);
			viewHolder.backgroundLinearLayout = (LinearLayout) CommonHelper.findViewByName(context, context.getResources(), "backgroundLinearLayout", "id", convertView);
			viewHolder.feeName1LinearLayout = (LinearLayout) CommonHelper.findViewByName(context, context.getResources(), "feeName1LinearLayout", "id", convertView);
			viewHolder.feeName1TextView = (TextView) CommonHelper.findViewByName(context, context.getResources(), "feeName1TextView", "id", convertView);
			viewHolder.fee1TextView = (TextView) CommonHelper.findViewByName(context, context.getResources(), "fee1TextView", "id", convertView);
			viewHolder.feeName2LinearLayout = (LinearLayout) CommonHelper.findViewByName(context, context.getResources(), "feeName2LinearLayout", "id", convertView);
			viewHolder.feeName2TextView = (TextView) CommonHelper.findViewByName(context, context.getResources(), "feeName2TextView", "id", convertView);
			viewHolder.fee2TextView = (TextView) CommonHelper.findViewByName(context, context.getResources(), "fee2TextView", "id", convertView);
			viewHolder.feeName3LinearLayout = (LinearLayout) CommonHelper.findViewByName(context, context.getResources(), "feeName3LinearLayout", "id", convertView);
			viewHolder.feeName3TextView = (TextView) CommonHelper.findViewByName(context, context.getResources(), "feeName3TextView", "id", convertView);
			viewHolder.fee3TextView = (TextView) CommonHelper.findViewByName(context, context.getResources(), "fee3TextView", "id", convertView);
			viewHolder.prdCodeTextView = (TextView) CommonHelper.findViewByName(context, context.getResources(), "prdCodeTextView", "id", convertView);
			viewHolder.volTextArea = (RelativeLayout) CommonHelper.findViewByName(context, context.getResources(), "ll_vol_text_area", "id", convertView);
			viewHolder.volTextLabel = (TextView) CommonHelper.findViewByName(context, context.getResources(), "tv_voltext_label", "id", convertView);
			viewHolder.volTextView = (TextView) CommonHelper.findViewByName(context, context.getResources(), "volTextView", "id", convertView);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		BatchProjectInformation batchProjectInformation = this.getItem(position);

		// Each fee line is hidden when its fee is null or "". Both branches set the visibility
		// explicitly, because a recycled row still carries the previous item's state. For example,
		// with fee1 "12.5", fee2 "" and fee3 null, only the first fee line is shown.
		if (null == batchProjectInformation.getFee1() || batchProjectInformation.getFee1().equals("")) {
			viewHolder.feeName1LinearLayout.setVisibility(View.GONE);
		} else {
			viewHolder.feeName1LinearLayout.setVisibility(View.VISIBLE);
			viewHolder.feeName1TextView.setText(batchProjectInformation.getFeeName1().toString());
			viewHolder.fee1TextView.setText(AmountUtils.amountFormat(batchProjectInformation.getFee1().toString()));
		}

		if (null == batchProjectInformation.getFee2() || batchProjectInformation.getFee2().equals("")) {
			viewHolder.feeName2LinearLayout.setVisibility(View.GONE);
		} else {
			viewHolder.feeName2LinearLayout.setVisibility(View.VISIBLE);
			viewHolder.feeName2TextView.setText(batchProjectInformation.getFeeName2().toString());
			viewHolder.fee2TextView.setText(AmountUtils.amountFormat(batchProjectInformation.getFee2().toString()));
		}

		if (null == batchProjectInformation.getFee3() || batchProjectInformation.getFee3().equals("")) {
			viewHolder.feeName3LinearLayout.setVisibility(View.GONE);
		} else {
			viewHolder.feeName3LinearLayout.setVisibility(View.VISIBLE);
			viewHolder.feeName3TextView.setText(batchProjectInformation.getFeeName3().toString());
			viewHolder.fee3TextView.setText(AmountUtils.amountFormat(batchProjectInformation.getFee3().toString()));
		}

		viewHolder.prdCodeTextView.setText(batchProjectInformation.getPrdCode());

		// transferAmt takes priority over vol. With transferAmt "1000" and vol "500", the row
		// shows the formatted 1000 under "转让市值:" and ignores vol.
		if (!TextUtils.isEmpty(batchProjectInformation.getTransferAmt())) {
			//转让市值
			viewHolder.volTextArea.setVisibility(View.VISIBLE);
			viewHolder.volTextView.setText(Tool.decimalFormat(batchProjectInformation.getTransferAmt()));
			viewHolder.volTextLabel.setText("转让市值:");
		} else if (!TextUtils.isEmpty(batchProjectInformation.getVol())) {
			//转让份额
			viewHolder.volTextArea.setVisibility(View.VISIBLE);
			// Only null or "" counts as no label, and a given label is trimmed before the colon is
			// added. " Units " becomes "Units:", while a label of just spaces becomes ":".
			if (this.volText == null || "".equals(this.volText)) {
				//未指定文本
				viewHolder.volTextView.setText(batchProjectInformation.getVol());
				//默认为转让份额
				viewHolder.volTextLabel.setText("转让份额:");
			} else {
				//指定文本
				viewHolder.volTextLabel.setText(this.volText.trim() + ":");
				viewHolder.volTextView.setText(batchProjectInformation.getVol());
			}
		} else {
			// Hiding the area when both fields are empty keeps a recycled row from showing the
			// previous item's value.
			viewHolder.volTextArea.setVisibility(View.GONE);
		}

		return convertView;
	}
}
