/*
 * Builds a bottom action bar from an inflated layout that holds a left and a right text button, a
 * middle view between them, and a background layout whose alpha comes from the
 * bottom_background_alpha attribute. The constructor looks up every view the setters use, so it
 * must finish before any setter runs. The setters restyle the two buttons one at a time: text,
 * listeners, background drawables, text colors and enabled state. Some helpers hide one button to
 * leave a single action.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.R;

public class JimuboxBottomView extends RelativeLayout{

	private LinearLayout buttonLayout;
	
	private LinearLayout backgroundLayout;
	
	private float backgroundAlpha = 1.0f;

	private TextView leftButton;
	
	private TextView rightButton;
	
	private View midView;
	
	public JimuboxBottomView(Context context) {
		this(context, null);
	}

	public JimuboxBottomView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public JimuboxBottomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Without attrs, backgroundAlpha keeps its field default of 1.0f, so the background layout
		// stays opaque, matching the default used when attrs are given.
		if (attrs != null) {
        	// Reads the optional alpha attribute, then recycles the TypedArray at once, since it
        	// must not be used after recycle.
        	TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.JimuboxBottomView);
        	backgroundAlpha = t.getFloat(R.styleable.JimuboxBottomView_bottom_background_alpha, 1.0f);
        	t.recycle();
        }
		// Inflating with attachToRoot true makes the layout's views children of this view, so the
		// findViewById lookups below can find them; run earlier, they would return null.
		LayoutInflater.from(context).inflate(R.layout.jimubox_bottom_view_layout, this, true);
		buttonLayout = (LinearLayout)findViewById(R.id.button_layout);
		backgroundLayout = (LinearLayout)findViewById(R.id.background_layout);

		leftButton = (TextView)findViewById(R.id.leftBtn);
		rightButton = (TextView)findViewById(R.id.rightBtn);
		midView = findViewById(R.id.mid_view);
		backgroundLayout.setAlpha(backgroundAlpha);
	}
	
	/**
	 * A null listener keeps any listener set earlier, so passing null changes only the text.
	 */
	public void setLeftButton(String action, OnClickListener onClickListener) {
		leftButton.setText(action);
		if (onClickListener != null) {
			leftButton.setOnClickListener(onClickListener);
		}
	}
	
	public void setRightButton(String action, OnClickListener onClickListener) {
		rightButton.setText(action);
		if (onClickListener != null) {
			rightButton.setOnClickListener(onClickListener);
		}
	}
	
	/**
	 * Both branches apply the same drawable resource: API 19 and above uses setBackgroundResource,
	 * and older versions load the drawable and use the older setter.
	 */
	public void setRightBg(int rid){
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			rightButton.setBackgroundResource(rid);
		}else{
			rightButton.setBackgroundDrawable(getResources().getDrawable(rid));
		}
	}
	
	/**
	 * Only true has an effect. The left button gets the normal selector with white text, and the
	 * right button gets the white selector with the left-text color.
	 */
	public void setChange(boolean isChange){
		if (isChange) {
			if (android.os.Build.VERSION.SDK_INT >= 19) {
				leftButton.setBackgroundResource(R.drawable.normal_bottom_left_selector);
			}else{
				leftButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.normal_bottom_left_selector));
			}
			leftButton.setTextColor(getResources().getColor(R.color.white));
			
			
			if (android.os.Build.VERSION.SDK_INT >= 19) {
				rightButton.setBackgroundResource(R.drawable.white_bottom_left_selector);
			}else{
				rightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_bottom_left_selector));
			}
			
			rightButton.setTextColor(getResources().getColor(R.color.bottom_button_left_text));
		}
	}
	
	/**
	 * Hides the right button and gives the listener to the left one; a null listener keeps the
	 * left button's earlier listener.
	 */
	public void setOneButtonListener(OnClickListener onClickListener){
		rightButton.setVisibility(GONE);
		if (onClickListener != null) {
			leftButton.setOnClickListener(onClickListener);
		}
	}
	
	public void setOneButtonEnable(boolean enabled){
		rightButton.setEnabled(enabled);
		if (enabled) {
			rightButton.setBackgroundResource(R.drawable.button_selector_all);
			rightButton.setTextColor(getContext().getResources().getColor(R.color.white));
		}else{
			rightButton.setTextColor(getContext().getResources().getColor(R.color.normal_bottom_button_unable));
			rightButton.setBackgroundResource(R.drawable.bt_gray_f);
		}
	}
	
	/**
	 * Hides the left button and the middle view, then shows the action on the right button with
	 * the button_selector_all background.
	 */
	public void setSingleRightButton(String action, OnClickListener onClickListener){
		leftButton.setVisibility(GONE);
		midView.setVisibility(GONE);
		rightButton.setText(action);
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			rightButton.setBackgroundResource(R.drawable.button_selector_all);
		} else {
			rightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_selector_all));
		}
		if (onClickListener != null) {
			rightButton.setOnClickListener(onClickListener);
		}
	}
	
	public void setOneButtonText(String text){
		rightButton.setText(text);
	}
	
	public void setOneButtonTextColor(int color){
		rightButton.setTextColor(color);
	}
	
	public void setButtonEnable(boolean enable) {
		leftButton.setEnabled(enable);
		rightButton.setEnabled(enable);
		if (enable) {
			leftButton.setBackgroundResource(R.drawable.white_bottom_left_selector);
			rightButton.setBackgroundResource(R.drawable.normal_bottom_left_selector);
		}else{
			leftButton.setBackgroundResource(R.drawable.btn_no);
			rightButton.setBackgroundResource(R.drawable.btn_no);
		}
	}

	public void setRightButtonEnable(boolean enable) {
		rightButton.setEnabled(enable);
		if (enable) {
			rightButton.setBackgroundResource(R.drawable.normal_bottom_left_selector);
		}else{
			rightButton.setBackgroundResource(R.drawable.normal_enable_bg);
		}
	}
	
	public void setLeftButtonEnable(boolean enable){
		leftButton.setEnabled(enable);
		if (enable) {
			leftButton.setBackgroundResource(R.drawable.bottom_button_selector_v2);
		}else{
			leftButton.setBackgroundResource(R.drawable.normal_enable_bg);
		}
	}

	/**
	 * Swaps the button drawables for a flat color, so their pressed and disabled visuals are gone
	 * until setBidBackground or one of the enable setters applies a drawable again.
	 */
	public void setWaitBackground() {
		buttonLayout.setBackgroundColor(getResources().getColor(R.color.current_wait_bg));
		leftButton.setBackgroundColor(getResources().getColor(R.color.current_wait_bg));
		rightButton.setBackgroundColor(getResources().getColor(R.color.current_wait_bg));
	}
	
	public void setBidBackground(){
		buttonLayout.setBackgroundColor(getResources().getColor(R.color.setinvest_canbid_color));
		leftButton.setBackgroundResource(R.drawable.bottom_button_selector_v2);
		rightButton.setBackgroundResource(R.drawable.bottom_button_selector_v2);
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		leftButton.setEnabled(enabled);
		rightButton.setEnabled(enabled);
	}

	/**
	 * 设置底部按钮是否显示
	 * @param visibility
	 */
	public void setLeftVisibility(int visibility){
		leftButton.setVisibility(visibility);
	}

	/**
	 * 设置右边文字
	 * @param text
	 */
	public void setRightText(String text){
		rightButton.setText(text);
	}
	
	/**
	 * 设置右边文字大小
	 * @param size
	 */
	public void setRightTextSize(int size){
		// TextView.setTextSize reads the int in scaled pixels by default, and setSingleLine also
		// forces the text onto one line.
		rightButton.setTextSize(size);
		rightButton.setSingleLine();
	}
	
	public void setRightTextColor(int color){
		rightButton.setTextColor(color);
	}

	public void setLeftBtnText(String text) {
		leftButton.setText(text);
	}
	
	public void setLeftBtnTextSize(int size) {
		leftButton.setTextSize(size);
		leftButton.setSingleLine();
	}
	public void setRightBtnTypeFace(String typeFace){
		// The default font asset is always loaded first and kept when the name is null or empty;
		// otherwise the named asset replaces it, and createFromAsset throws if that asset cannot
		// be found.
		Typeface typeFace1 = Typeface.createFromAsset(getContext().getAssets(), "Montserrat-Light.otf");
		if (!TextUtils.isEmpty(typeFace)) {
			typeFace1 = Typeface.createFromAsset(getContext().getAssets(), typeFace);
		}
		rightButton.setTypeface(typeFace1);
	}
	
	public void setBackgroudColor(int color){
		// Takes a color resource id, unlike setRightTextColor, which takes a resolved color value.
		backgroundLayout.setBackgroundColor(getResources().getColor(color));
	}
	
}
