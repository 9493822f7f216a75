/*
 * Gives each listed MarsRepaymentPlanType constant a small case number, indexed by the constant's
 * ordinal, so a switch can branch on an int: Principal is 1, Interest 2, LateFine 3, and any other
 * constant stays 0.
 */
package com.lr.jimuboxmobile.module.mars.ui.adaptor;

import kotlin.Metadata;

import com.lr.jimuboxmobile.module.mars.model.MarsRepaymentPlanType;

/**
 * 回款计划类型的 switch 映射
 */
@Metadata(k = 3, mv = {1, 1, 13}, bv = {1, 0, 3})
public final class RepaymentPlanSwitchMap {

    public static final int[] $SwitchMap$com$lr$jimuboxmobile$module$mars$model$MarsRepaymentPlanType = new int[MarsRepaymentPlanType.values().length];

    static {
        $SwitchMap$com$lr$jimuboxmobile$module$mars$model$MarsRepaymentPlanType[MarsRepaymentPlanType.Principal.ordinal()] = 1;
        $SwitchMap$com$lr$jimuboxmobile$module$mars$model$MarsRepaymentPlanType[MarsRepaymentPlanType.Interest.ordinal()] = 2;
        $SwitchMap$com$lr$jimuboxmobile$module$mars$model$MarsRepaymentPlanType[MarsRepaymentPlanType.LateFine.ordinal()] = 3;
    }
}
