/*
 * Combines a Button, a status text and a progress bar from an inflated layout, and switches
 * between two looks. When enabled, the button shows its text and the other two are hidden. When
 * disabled, the button text is cleared and the status text and spinner are shown. updateButton and
 * refreshButton both apply background, then label, then visibility; refreshButton uses fixed
 * drawables instead of a resource passed in by the caller.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.R;

public class MyButton extends RelativeLayout {
  private TextView statusText;
  public ProgressBar progressBar;
  public Button button;

  public MyButton(Context context) {
    super(context);
    initView();
  }

  public MyButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView();
  }

  public MyButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  private void initView() {
    // With no root, inflation drops the layout's own root params, so the MATCH_PARENT by
    // WRAP_CONTENT params below are supplied when the view is added.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.my_button_layout, null);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    button = (Button) view.findViewById(R.id.button);
    statusText = (TextView) view.findViewById(R.id.button_now);
    progressBar = (ProgressBar) view.findViewById(R.id.loadingImageView);
    addView(view, params);
  }

  public void updateButton(boolean buttonEnable, String buttonText, int buttonBackground) {
    setButtonBackground(buttonEnable, buttonBackground);

    setButtonLabel(buttonEnable, buttonText);

    setButtonVisibility(buttonEnable);
  }

  public void setButtonBackground(boolean buttonEnable, int buttonBackground) {
    button.setBackgroundDrawable(this.getResources().getDrawable(buttonBackground));
    button.setEnabled(buttonEnable);
  }

  /**
   * Disabled text goes to the status text and enabled text to the button, so one call never writes
   * both.
   */
  public void setButtonLabel(boolean buttonEnable, String buttonText) {
    if(!buttonEnable) {
      statusText.setText(buttonText);
    }else {
      button.setText(buttonText);
    }
  }
  /**
   * Example: refreshButton(false, "Loading") leaves the button disabled with the gray background
   * and empty text, while "Loading" shows beside a visible progress bar.
   */
  private void setButtonVisibility(boolean buttonEnable){
    if (buttonEnable) {
      statusText.setVisibility(View.GONE);
      progressBar.setVisibility(View.GONE);
      statusText.setText("");
    } else {
      button.setText("");
      statusText.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.VISIBLE);

    }
  }


  public void setButtonAction(String btnText, OnClickListener clickListener) {
    button.setText(btnText);
    button.setOnClickListener(clickListener);
  }

  public void setButtonEnable(boolean enable){
    button.setEnabled(enable);
    if (enable) {
      button.setBackgroundResource(R.drawable.button_selector_all);
    }else{
      button.setBackgroundResource(R.mipmap.bt_gray_f);
    }
  }

  public void reset(){

  }

  public void refreshButton(boolean enabled, String btnText){
    setButtonEnable(enabled);
    setButtonLabel(enabled, btnText);
    setButtonVisibility(enabled);
  }

}
