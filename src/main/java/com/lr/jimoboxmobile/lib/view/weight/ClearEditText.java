/*
 * An EditText that shows a clear icon at its right edge while it is focused and holds text.
 * Lifting a touch over that icon empties the field and notifies an optional OnClearListener. The
 * view is its own focus listener and text watcher, so focus changes and edits both feed
 * setClearIconVisible.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.lr.jimoboxmobile.lib.view.R;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

	private Drawable clearIcon;
	private OnClearListener clearListener;
	private boolean focused;

	public interface OnClearListener {

		void onClear(EditText editText);

	}

	/**
	 * 默认标准样式的EditText
	 * @param context
	 */
	public ClearEditText(Context context) {
		super(context, null);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * 根据继承的系统样式，设置合乎规范的样式
	 * @param context
	 * @param attrs
	 */
	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.editTextStyle);
		init();
	}

	/**
	 * Uses a right drawable given in XML, or else the library default. Its bounds are set to its
	 * intrinsic size because setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws
	 * with the bounds as already set.
	 */
	private void init() {
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(R.drawable.clear_edittext_img);
		}
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		// Setting another focus listener from outside replaces this one, and focus would then no
		// longer toggle the icon.
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@SuppressWarnings("deprecation")
	private void applyTextStyle() {
		setTextColor(getResources().getColor(R.color.text_gray_color));
		setHintTextColor(getResources().getColor(R.color.text_hint_color));
		setTextSize(16);
		setMaxLines(1);
		setSingleLine(true);
		setBackgroundResource(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The hit strip runs from width minus total right padding to width minus plain right
			// padding; e.g. width 300, padding 10 and total 50 give x between 250 and 290. A
			// hidden icon has no right drawable, so it cannot be tapped.
			boolean clearIconTouched = (getCompoundDrawables()[2] != null && event.getX() > (getWidth() - getTotalPaddingRight())
					&& event.getX() < (getWidth() - getPaddingRight()));
			if (clearIconTouched) {
				setText("");
				if (clearListener != null) {
					clearListener.onClear(this);
				}
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// onTextChanged reads this flag, so typing never shows the icon on an unfocused field.
		focused = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	/**
	 * Keeps the left, top and bottom drawables and swaps only the right one.
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
				getCompoundDrawables()[3]);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
		if (focused) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	public void shake() {
		this.setAnimation(createShakeAnimation(5));
	}

	public void setListener(OnClearListener listener) {
		this.clearListener = listener;
	}

	/**
	 * CycleInterpolator turns time into a sine of counts cycles, so the 0-to-10 px move swings
	 * between -10 and +10 px; with 5 cycles over 1000 ms, each cycle lasts 200 ms.
	 */
	public static Animation createShakeAnimation(int counts) {
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}

}
