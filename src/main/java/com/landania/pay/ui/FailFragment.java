/*
 * Shows a failure result screen built from its arguments: a JSON string parsed into
 * Sdk_FailureEntity, a title and two boolean flags. onCreateView inflates the layout by resource
 * name and copies the arguments into fields, and onViewCreated then reads those fields to fill or
 * hide each row and choose the icon, so it depends on running after onCreateView. The back button
 * returns the entity's context to the calling activity with a result code chosen by uupayflag,
 * then finishes that activity.
 */
package com.landania.pay.ui;

import sdk.common.util.helper.CommonHelper;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.Tool;

/**
 * 失败页面
 */
public class FailFragment extends Fragment {
	public Activity mActivity;
	public Button btn_failure_back;
	public LinearLayout rl_failure_wholecontent, rl_error_code,
			rl_failure_orderid;
	public TextView tv_failure_content, tv_error_code, tv_failure_orderid,
			tv_failure_wholecontent;
	public ImageView iv_failure_imag;
	/**
	 * Raw JSON from the "jsondata" argument; while it stays empty, failureEntity keeps its default
	 * instance.
	 */
	public String jsondata = "";
	public String transName = "";// 失败标题
	/**
	 * Starts as an empty instance so onViewCreated can call its getters when no "jsondata"
	 * argument is given; it is replaced only when that key is present.
	 */
	public Sdk_FailureEntity failureEntity = new Sdk_FailureEntity();
	/**
	 * Chooses the result code sent back on the back button, not anything shown on screen.
	 */
	public boolean uupayflag = false;
	/**
	 * Only selects which drawable iv_failure_imag shows.
	 */
	public boolean uupayflagsuccess = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = getActivity();
		// The layout id is looked up by name in the host package at runtime, so a layout named
		// cmbc_failure_fragment must exist there or getIdentifier yields 0 and inflation fails.
		View v = inflater.inflate(getResources().getIdentifier("cmbc_failure_fragment",
				"layout", mActivity.getPackageName()), null);
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			// Each key is optional; a missing key leaves the field at its default above.
			if (bundle.containsKey("jsondata")) {
				jsondata = bundle.getString("jsondata");
				failureEntity = JSON.parseObject(jsondata, Sdk_FailureEntity.class);
			}
			if (bundle.containsKey("transName")) {
				transName = bundle.getString("transName");
			}
			if (bundle.containsKey("uupayflag")) {
				uupayflag = bundle.getBoolean("uupayflag");
			}
			if (bundle.containsKey("uupayflagsuccess")) {
				uupayflagsuccess = bundle.getBoolean("uupayflagsuccess");
			}
		}
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		((ImageView) CommonHelper.findActivityView(mActivity, getResources(), "cmbc_backBtn", "id",
				mActivity)).setVisibility(View.INVISIBLE);
		// The activity-level cmbc_backBtn has just been made invisible, which leaves this button
		// as the on-screen way back.
		btn_failure_back = (Button) CommonHelper.findView(mActivity, getResources(), "btn_failure_back", "id", v);
		tv_failure_content = (TextView) CommonHelper.findView(mActivity, getResources(), "tv_failure_content", "id", v);
		tv_error_code = (TextView) CommonHelper.findView(mActivity, getResources(), "tv_error_code", "id", v);
		tv_failure_orderid = (TextView) CommonHelper.findView(mActivity, getResources(), "tv_failure_orderid", "id", v);
		tv_failure_wholecontent = (TextView) CommonHelper.findView(mActivity, getResources(),"tv_failure_wholecontent", "id", v);
		rl_error_code = (LinearLayout) CommonHelper.findView(mActivity, getResources(), "rl_error_code", "id", v);
		rl_failure_wholecontent = (LinearLayout) CommonHelper.findView(mActivity, getResources(), "rl_failure_wholecontent", "id", v);
		rl_failure_orderid = (LinearLayout) CommonHelper.findView(mActivity, getResources(), "rl_failure_orderid", "id",	v);
		
		iv_failure_imag = (ImageView) CommonHelper.findView(mActivity, getResources(), "iv_failure_imag", "id", v);
		// For example, uupayflagsuccess true shows cmbc_bindcardfailed, and false shows
		// cmbc_failure_img.
		if (uupayflagsuccess) {
			iv_failure_imag.setBackgroundResource(getResources().getIdentifier("cmbc_bindcardfailed", "drawable",
					mActivity.getPackageName()));
		} else {
			iv_failure_imag.setBackgroundResource(getResources().getIdentifier("cmbc_failure_img", "drawable",
					mActivity.getPackageName()));
		}

		// 设置交易名
		if (!transName.equals("")) {
			tv_failure_content.setText(transName);
		} else {
			// An empty transName hides only the title text view itself.
			tv_failure_content.setVisibility(View.GONE);
		}
		// 设置错误号
		if (failureEntity.getRetCode()!=null&&!failureEntity.getRetCode().equals("")) {
			tv_error_code.setText(failureEntity.getRetCode());
		} else {
			// Hides the whole row container, so its label disappears together with the empty code.
			rl_error_code.setVisibility(View.GONE);
		}
		// 设置错误信息
		if (failureEntity.getRetMsg()!=null&&!failureEntity.getRetMsg().equals("null")&&!failureEntity.getRetMsg().equals("")) {
			// A retMsg holding the literal text "null" is also treated as absent, as are null and
			// "".
			tv_failure_wholecontent.setText(failureEntity.getRetMsg());
		} else {
			rl_failure_wholecontent.setVisibility(View.GONE);
		}
		// 设置流水号
		if (failureEntity.getOrderId()!=null&&!failureEntity.getOrderId().equals("")) {
			tv_failure_orderid.setText(failureEntity.getOrderId());
		} else {
			// With no orderId the whole serial-number row is removed from the layout.
			rl_failure_orderid.setVisibility(View.GONE);
		}

		// 提交点击事件
		btn_failure_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent data= new Intent();
				// The context extra is attached even when getContext() returns null.
				data.putExtra("context", failureEntity.getContext());
				Tool.showLog("context："+failureEntity.getContext());
				// For example, uupayflag true returns ConstantValue.BACKCODESUCCESS and false
				// returns BACKCODEFAIL, both with the same data intent.
				mActivity.setResult(uupayflag?ConstantValue.BACKCODESUCCESS:ConstantValue.BACKCODEFAIL, data);
				 mActivity.finish();

			}
		});
		super.onViewCreated(v, savedInstanceState);
	}

}
