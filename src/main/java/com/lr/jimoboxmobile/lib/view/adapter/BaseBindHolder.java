package com.lr.jimoboxmobile.lib.view.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lr.jimoboxmobile.lib.view.R;

/**
 * Row holder for data-binding layouts: the adapters' getItemView keeps each row's binding on its
 * root view under R.id.BaseQuickAdapter_databinding_support, and getBinding reads it back.
 */
public class BaseBindHolder extends BaseViewHolder {

    public BaseBindHolder(View view) {
        super(view);
    }

    /**
     * Null for a row that was inflated without data binding.
     */
    public ViewDataBinding getBinding() {
        return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
    }
}
