/*
 * A getter-only bean: assetList holds AssetItem entries whose rate and colour the page sets
 * afterwards, while the totals and interest figures stay exactly as received. Every field type is
 * Serializable, as is AssetNormal inside AssetItem, so the whole object can be serialized.
 */
package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The user's assets and their parts, and the money moved in and out.
 */
public class UserAsset implements Serializable {
    private BigDecimal totalAsset;
    private ArrayList<AssetItem> assetList;
    private BigDecimal realPutIn;
    private BigDecimal rechargedAmount;
    private BigDecimal withDrawAmount;
    /**
     * The total and the three per-product interest figures are stored separately; no code here
     * adds the parts or compares them with the total.
     */
    private BigDecimal totalNotPayInterest;
    private BigDecimal venusNotPayInterest;
    private BigDecimal marsNotPayInterest;
    private BigDecimal p2pNotPayInterest;

    public BigDecimal getTotalAsset() {
        return totalAsset;
    }

    public ArrayList<AssetItem> getAssetList() {
        return assetList;
    }

    public BigDecimal getRealPutIn() {
        return realPutIn;
    }

    public BigDecimal getRechargedAmount() {
        return rechargedAmount;
    }

    public BigDecimal getWithDrawAmount() {
        return withDrawAmount;
    }

    public BigDecimal getTotalNotPayInterest() {
        return totalNotPayInterest;
    }

    public BigDecimal getVenusNotPayInterest() {
        return venusNotPayInterest;
    }

    public BigDecimal getMarsNotPayInterest() {
        return marsNotPayInterest;
    }

    public BigDecimal getP2pNotPayInterest() {
        return p2pNotPayInterest;
    }
}
