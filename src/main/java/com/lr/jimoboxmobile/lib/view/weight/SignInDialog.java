/*
 * Shows a sign-in result message in a wrap-content dialog built from home_sign_in_dailog_layout.
 * showSignIn and setSignedText each fill the message from a format string resource, and the title
 * setters fill the title.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.R;

/**
 * 成功签到Dialog
 */

public class SignInDialog extends Dialog{
	TextView signInText;
	TextView titleView;
	/**
	 * Kept from initView so the resource lookups in the later setters have a Context.
	 */
	private Context context;
	public SignInDialog(Context context) {
		super(context);
		initView(context);
	}
	
	private void initView(Context context){
		LayoutInflater inflater = LayoutInflater.from(context);
		this.context = context;
		View rootView = inflater.inflate(R.layout.home_sign_in_dailog_layout, null);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(rootView,new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		signInText = (TextView) rootView.findViewById(R.id.sign_in_text);
		titleView = (TextView) rootView.findViewById(R.id.title);
	}
	
	public SignInDialog(Context context, int theme) {
		super(context, theme);
		initView(context);
	}

	protected SignInDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initView(context);
	}
	
	/**
	 * Formats home_sign_in_text with score then number as string arguments, so its placeholders
	 * must accept strings, such as %s; a %d there would make String.format throw.
	 */
	public void showSignIn(String mScore,String mNumber){
		String signInText = context.getString(R.string.home_sign_in_text);
		this.signInText.setText(String.format(signInText, mScore,mNumber));
	}
	
	public void setTitleText(String text){
		titleView.setText(text);
	}
	
	public void setTitleRes(int resId){
		titleView.setText(context.getString(resId));
	}
	
	/**
	 * Works like showSignIn but passes one argument and uses home_signed_text.
	 */
	public void setSignedText(String mScore){
		String signInText = context.getString(R.string.home_signed_text);
		this.signInText.setText(String.format(signInText, mScore));
	}

}
