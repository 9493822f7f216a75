/*
 * A placeholder panel that shows an image and a tip for the loading, empty and error states of a
 * data list, and hides itself otherwise. Each constructor inflates one layout and caches its child
 * views and default tip strings. setStatus then picks the text, image and visibilities for the
 * requested code. The empty state has two looks: once setGetDataOnClickLisenter has attached a
 * listener, it uses the top area with its get-data button instead of the plain tip. As a
 * BaseBindingAdapter.DataListener, the panel switches to the empty state when onEmpty is called.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.R;
import com.lr.jimoboxmobile.lib.view.adapter.BaseBindingAdapter;

public class DataStatusView extends LinearLayout implements BaseBindingAdapter.DataListener {

    /**
     * 加载状态(数据未加载完成时)
     */
    public static final int STATUS_LOADING = 1;

    /**
     * 加载状态(数据为空时)
     */
    public static final int STATUS_EMPTY = 2;

    /**
     * 加载状态(服务器异常)
     */
    public static final int STATUS_ERROR = 3;

    /**
     * 正常显示
     */
    public static final int STATUS_NORMAL = 4;

    /**
     * Uses a fixed string resource rather than errorStr, and its own no-server image.
     */
    public static final int STATUS_LOAD_ERROR = 5;

    //数据为空时提示信息
    private TextView tipText, topTipText, getDataText;

    //数据加载中提示
    private String loadingStr;

    //数据为空时提示语
    private String emptyStr;

    //数据加载异常时提示
    private String errorStr;

    private View rootView;

    /**
     * State images are set as this view's background, not its source.
     */
    private ImageView statusImage;

    private Context context;

    private LayoutInflater inflater;

    private LinearLayout topLayout;

    /**
     * Set only by setGetDataOnClickLisenter; it decides which look STATUS_EMPTY uses.
     */
    private boolean hasGetDataListener;

    public DataStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews(context);
    }

    public DataStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews(context);
    }

    public DataStatusView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews(context);
    }

    private void initViews(Context context) {

        // Inflating with no parent ignores the layout root's own layout attributes, so full-width,
        // wrap-height params are supplied when the view is added.
        rootView = inflater.inflate(R.layout.data_status_view, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        statusImage = (ImageView) rootView.findViewById(R.id.dateImage);
        tipText = (TextView) rootView.findViewById(R.id.txtStatusTitle);
        topTipText = (TextView) rootView.findViewById(R.id.top_txtStatusTitle);
        getDataText = (TextView) rootView.findViewById(R.id.get_data);
        topLayout = (LinearLayout) rootView.findViewById(R.id.top);
        // Defaults for the three state texts. The setters below replace them, and the change takes
        // effect at the next setStatus call.
        loadingStr = getResources().getString(R.string.status_view_loading);
        emptyStr = getResources().getString(R.string.status_view_empty);
        errorStr = getResources().getString(R.string.status_view_error);
        this.addView(rootView, layoutParams);
    }

    /**
     * Most setStatus calls overwrite this text, so call it after setStatus.
     */
    public void setTipText(String txt) {
        tipText.setText(txt);
    }

    public void setTipText(int stringRes) {
        tipText.setText(stringRes);
    }

    public void setLoadingStr(String loadingStr) {
        this.loadingStr = loadingStr;
    }

    public void setEmptyStr(String emptyStr) {
        this.emptyStr = emptyStr;
    }

    public void setErrorStr(String errorStr) {
        this.errorStr = errorStr;
    }

    /**
     * Returns this view's visibility flag (VISIBLE, INVISIBLE or GONE), not one of the STATUS_
     * codes.
     */
    public int getStatus() {
        return getVisibility();
    }

    public void setStatus(int status) {

        // Each call starts with the tip visible; only the empty state with a get-data listener
        // hides it.
        tipText.setVisibility(VISIBLE);
        switch (status) {

            case STATUS_LOADING:
                this.setVisibility(View.VISIBLE);
                topLayout.setVisibility(GONE);
                tipText.setText(loadingStr);
                // setBackground exists only from API 16 (JELLY_BEAN); older versions need the
                // deprecated setBackgroundDrawable.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    statusImage.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_loading));
                } else {
                    statusImage.setBackground(getResources().getDrawable(R.mipmap.icon_loading));
                }
                break;

            case STATUS_EMPTY:
                this.setVisibility(VISIBLE);
                if (hasGetDataListener) {
                    topTipText.setText(emptyStr);
                    tipText.setVisibility(GONE);
                    topLayout.setVisibility(VISIBLE);
                } else {
                    topLayout.setVisibility(GONE);
                    tipText.setText(emptyStr);
                    tipText.setVisibility(VISIBLE);
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    statusImage.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_no_project));
                } else {
                    statusImage.setBackground(getResources().getDrawable(R.mipmap.icon_no_project));
                }
                break;

            case STATUS_ERROR:
                // The image keeps whatever the previous state set.
                topLayout.setVisibility(GONE);
                this.setVisibility(View.VISIBLE);
                tipText.setText(errorStr);
                break;
            case STATUS_LOAD_ERROR:
                // This case leaves the panel's own visibility as it was.
                topLayout.setVisibility(GONE);
                tipText.setText(getResources().getString(R.string.load_error));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    statusImage.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_no_server));
                } else {
                    statusImage.setBackground(getResources().getDrawable(R.mipmap.icon_no_server));
                }
                break;
            // STATUS_NORMAL and any unknown code land here and hide the whole panel.
            default:
                this.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置image显示
     * @param visible
     */
    public void setImageView(int visible) {
        statusImage.setVisibility(visible);
    }


    /**
     * Animates the image's scale on both axes over 300 ms.
     */
    public void animateScale(float scale, float scale2) {
        statusImage.animate().scaleXBy(scale).scaleX(scale2).scaleYBy(scale).scaleY(scale2).setDuration(300).start();
    }


    /**
     * 设置image图片
     */
    public void setImageViewImg(int resId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            statusImage.setBackgroundDrawable(getResources().getDrawable(resId));
        } else {
            statusImage.setBackground(getResources().getDrawable(resId));
        }
    }

    /**
     * Sets this panel's own background.
     */
    public void setTitleBarBackgroundDrawable(Drawable b) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(b);
        } else {
            setBackground(b);
        }
    }

    public void setGetDataOnClickLisenter(OnClickListener getDataClickLisenter) {
        // A null listener changes nothing. Once a listener is set, hasGetDataListener stays true
        // for every later empty state.
        if (getDataClickLisenter != null) {
            getDataText.setOnClickListener(getDataClickLisenter);
            hasGetDataListener = true;
        }
    }

    @Override
    public void onEmpty() {
        setStatus(STATUS_EMPTY);
    }

}
