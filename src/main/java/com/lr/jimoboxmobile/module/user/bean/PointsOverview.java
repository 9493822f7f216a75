/*
 * Keeps the points as a BigDecimal, so fractional scores stay exact; null until filled.
 */
package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The user's points.
 */
public class PointsOverview implements Serializable {
    private BigDecimal score;

    public BigDecimal getScore() {
        return score;
    }
}
