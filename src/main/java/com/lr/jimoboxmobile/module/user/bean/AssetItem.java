package com.lr.jimoboxmobile.module.user.bean;

import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One part of the user's assets; the page sets its share (rate, in percent) and its chart colour.
 */
public class AssetItem implements Serializable {
    private AssetNormal asset;
    private BigDecimal rate;
    private int color;

    public AssetNormal getAsset() {
        return asset;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** The share as shown, e.g. "25.00%". */
    public String getRateString() {
        return MoneyFormat.formatAmount(rate) + "%";
    }
}
