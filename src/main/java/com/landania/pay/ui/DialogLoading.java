/*
 * A full-screen, untitled loading dialog that shows a message beside an animated image, with its
 * style, layout and drawable looked up by name. The message comes from the constructor or
 * setContentString and is applied in onCreate, which runs once on first show. So a later
 * setContentString does not change the visible text.
 */
package com.landania.pay.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * description:  Dialog
 */
public class DialogLoading extends Dialog {

    public Context mContext;
    public Window window = null;

    public TextView contentTxt;
    public ImageView loadingImg;

    public String contentString = "";

    public DialogLoading(Context context) {

        super(context, context.getResources().getIdentifier("cmbc_Dialog", "style", context.getPackageName()));
        this.mContext = context;

    }

    public DialogLoading(Context context, String contentString2) {

        super(context, context.getResources().getIdentifier("cmbc_Dialog", "style", context.getPackageName()));
        this.mContext = context;
        this.contentString = contentString2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        window = getWindow();
        window.setWindowAnimations(mContext.getResources().getIdentifier("cmbc_activity_push_bottom", "style", mContext.getPackageName()));
        // requestWindowFeature has to come before setContentView; requesting a feature after
        // content is added throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(mContext.getResources().getIdentifier("cmbc_loading_dialog", "layout", mContext.getPackageName()));

        loadingImg = (ImageView) findViewById(mContext.getResources().getIdentifier("loadingImg", "id", mContext.getPackageName()));

        contentTxt = (TextView) this.findViewById(mContext.getResources().getIdentifier("contentTxt", "id", mContext.getPackageName()));
        contentTxt.setText(contentString);
        loadingImg.setBackgroundResource(mContext.getResources().getIdentifier("cmbc_dialog_loading", "drawable", mContext.getPackageName()));
        // The background is cast to AnimationDrawable, so the named drawable must be an animation
        // list or this cast fails.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImg.getBackground();
        // 首先判断是否在跑，如果在，停止
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        // Starting after a stop restarts the frame animation each time the dialog is created.
        animationDrawable.start();
    }

    public void setContentString(String contentString2) {
        this.contentString = contentString2;
    }


}
