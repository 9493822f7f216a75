/*
 * Shows a small tip bubble from the normal_tips_popup layout that closes when tapped and sits
 * centered under an anchor view. The content's natural width is measured in the constructor and
 * again after each text change, and showAnchored uses that width for its offset.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.R;

public class TipsPopup extends FullScreenPopup {

    private TextView tipsText;


    public TipsPopup(Context context) {
        super(context);
        View contentView =  LayoutInflater.from(context).inflate(R.layout.normal_tips_popup,null,false);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(-2,-2));
        setContentView(contentView);
        tipsText = (TextView) contentView.findViewById(R.id.tips);
        PaintDrawable pd = new PaintDrawable(R.color.transparent);
        pd.setAlpha(0);
        setBackgroundDrawable(pd);
        setWidth(-2);
        setHeight(-2);
        if (getContentView() != null){
            // measure(0,0) passes unspecified specs, giving the content's natural size before it
            // is shown.
            getContentView().measure(0,0);
            contentWidth = getContentView().getMeasuredWidth();
        }
        setOutsideTouchable(true);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setTipsText(String text){
        tipsText.setText(text);
        getContentView().measure(0,0);
        contentWidth = getContentView().getMeasuredWidth();
    }

    private int contentWidth;

    /**
     * Shifts the popup so its center lines up with the anchor's center: for content 200 px wide
     * and an anchor 80 px wide, x = -100 + 40 = -60.
     */
    public void showAnchored(View view){
        showAsDropDown(view,-contentWidth/2+view.getWidth()/2,0);
    }
}
