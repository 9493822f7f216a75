package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The name and amount of one part of the user's assets.
 */
public class AssetNormal implements Serializable {
    private String name;
    private BigDecimal amount;

    public String getName() {
        return name;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
