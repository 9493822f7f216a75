/*
 * A getter-only bean: nothing here assigns the fields, so each getter returns null until the data
 * is filled in from outside. Because the class is Serializable, every field type must be too;
 * BigDecimal, ArrayList and RevenueItem all are.
 */
package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The user's earnings so far, in total and by product.
 */
public class AssetHistory implements Serializable {
    /**
     * Each total is kept as received; nothing here checks that allTotalAmount equals the sum of
     * the per-product amounts.
     */
    private BigDecimal allTotalAmount;
    private BigDecimal platTotalAmount;
    private BigDecimal venusTotalAmount;
    private BigDecimal marsTotalAmount;
    private BigDecimal advanceTotalAmount;
    private BigDecimal otherTotalAmount;
    private BigDecimal p2pTotalAmount;
    /** The earnings day by day, oldest first (the bar chart's pages). */
    private ArrayList<RevenueItem> dayItems;

    public BigDecimal getAllTotalAmount() {
        return allTotalAmount;
    }

    public BigDecimal getPlatTotalAmount() {
        return platTotalAmount;
    }

    public BigDecimal getVenusTotalAmount() {
        return venusTotalAmount;
    }

    public BigDecimal getMarsTotalAmount() {
        return marsTotalAmount;
    }

    public BigDecimal getAdvanceTotalAmount() {
        return advanceTotalAmount;
    }

    public BigDecimal getOtherTotalAmount() {
        return otherTotalAmount;
    }

    public BigDecimal getP2pTotalAmount() {
        return p2pTotalAmount;
    }

    public ArrayList<RevenueItem> getDayItems() {
        return dayItems;
    }
}
