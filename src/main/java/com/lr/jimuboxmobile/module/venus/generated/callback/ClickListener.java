package com.lr.jimuboxmobile.module.venus.generated.callback;

import android.view.View;

/**
 * Click listener of a binding expression, normally generated: hands each click to the binding
 * with the id of the view it was set on.
 */
public final class ClickListener implements View.OnClickListener {
    final ClickHandler mListener;
    final int mSourceId;

    public ClickListener(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClickCallback(mSourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void onClickCallback(int sourceId, View callbackArg_0);
    }
}
