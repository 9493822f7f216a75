/*
 * Shows a toast built from a custom layout with a title line and a detail line. Construction
 * inflates the layout, fills both text views and creates the Toast. The setters change the views
 * or the toast settings directly, and show attaches the view and displays the toast.
 */
package com.lr.jimoboxmobile.module.user.ui.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lr.jimoboxmobile.module.user.R;

public class CustomToast {

    private Activity activity;
    private View toastView;
    private Toast toast;
    private TextView titleView;
    private TextView detailView;

    private String title = "";
    private String detail = "";

    public CustomToast(Activity activity) {
        this.activity = activity;
        initView();
    }

    public CustomToast(Activity act, String title, String detail) {
        this.activity = act;
        this.title = title;
        this.detail = detail;
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent; the Toast hosts it once show is called.
        toastView = activity.getLayoutInflater().inflate(R.layout.toast_layout,null);

        titleView = (TextView) toastView.findViewById(R.id.toast_title);
        detailView = (TextView) toastView.findViewById(R.id.toast_detail);
        // With the one-argument constructor, title and detail are empty strings, so both lines
        // start blank until the setters are used.
        titleView.setText(title);
        detailView.setText(detail);

        toast = new Toast(activity);
    }

    /**
     * 设置Toast的位置
     *
     * @param gravity
     * @param xOffset
     * @param yOffset
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    /**
     * 设置Toast显示的时间
     *
     * @param time
     */
    public void setDuration(int time) {
        // Takes Toast duration values such as Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        toast.setDuration(time);
    }

    /**
     * 设置Toast显示的标题内容
     *
     * @param title
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 设置Toast显示的提示性内容
     *
     * @param detail
     */
    public void setDetail(String detail) {
        detailView.setText(detail);
    }

    /**
     * 设置Toast标题的字体大小
     *
     * @param titleSize
     */
    public void setTitleSize(float titleSize) {
        titleView.setTextSize(titleSize);
    }

    /**
     * 设置Toast提示性内容的大小
     *
     * @param detailSize
     */
    public void setDetailSize(float detailSize) {
        detailView.setTextSize(detailSize);
    }


    public void show() {
        // The view is attached here rather than at construction, and the setters edit that same
        // view, so changes made before show appear. Each call shows the same Toast instance again.
        toast.setView(toastView);
        toast.show();
    }
}
