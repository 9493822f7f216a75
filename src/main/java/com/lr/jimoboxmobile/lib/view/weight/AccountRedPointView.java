/*
 * Compound view that inflates account_red_point_view_layout into itself and drives two images. The
 * info image switches between normal and highlight drawables, and the red-dot icon changes only
 * through showNormal and setPointVisibility. Drawable ids come from the RedPointView attributes
 * when the view is built from XML.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lr.jimoboxmobile.lib.view.R;

public class AccountRedPointView extends LinearLayout {

    ImageView pointInfoView;
    ImageView redIconView;
    private Context context;
    private int normalImageRes;
    private int highlightImageRes;
    private int normalPointRes;
    private int highlightPointRes;

    public AccountRedPointView(Context context) {
        super(context);
        initView(context, null);
    }

    public AccountRedPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public AccountRedPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.account_red_point_view_layout, this, true);
        pointInfoView = (ImageView) findViewById(R.id.red_point_info);
        redIconView = (ImageView) findViewById(R.id.red_icon);
        this.context = context;
        // Attributes are read, and showNormal applied, only when the view is inflated from XML.
        // With the one-argument constructor the four resource fields stay 0 and no image is set
        // here.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RedPointView);
            normalImageRes = typedArray.getResourceId(R.styleable.RedPointView_red_point_info_img_normal, R.drawable.sign_in_b);
            highlightImageRes = typedArray.getResourceId(R.styleable.RedPointView_red_point_info_img_highlight, R.drawable.sign_in_b);
            // Without these attributes both point ids are -1, while both info ids fall back to
            // sign_in_b.
            normalPointRes = typedArray.getResourceId(R.styleable.RedPointView_red_point_normal, -1);
            highlightPointRes = typedArray.getResourceId(R.styleable.RedPointView_red_point_highlight, -1);
            showNormal();
            // recycle comes after the last read, because the TypedArray can't be used once it is
            // returned.
            typedArray.recycle();
        }
    }
    public void setImageView(int resId)
    {
        pointInfoView.setImageResource(resId);
    }
    /**
     * Changes only the info image, and the red icon keeps whatever showNormal set. resetHighlight
     * does exactly the same thing.
     */
    public void showHighlight() {
        pointInfoView.setImageResource(highlightImageRes);
    }

    public void showNormal() {
        pointInfoView.setImageResource(normalImageRes);
        redIconView.setImageResource(normalPointRes);
    }

    public void resetHighlight() {
        pointInfoView.setImageResource(highlightImageRes);
    }

    /**
     * Hides or shows only the red icon, using View.VISIBLE, INVISIBLE or GONE.
     */
    public void setPointVisibility(int visibility) {
        redIconView.setVisibility(visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
