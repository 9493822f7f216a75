package com.lr.jimuboxmobile.lib.common.risk;

import java.io.Serializable;

/**
 * The user's risk-tolerance assessment as the server reports it before an investment: whether it
 * was done, its result and, for products at the user's own risk, whether those were opened.
 */
public class CheckRiskEvaluateLevel implements Serializable {

    private boolean doneRiskEvaluate;
    private boolean openRiskInvest;
    private String riskEvaluateType;
    private String riskEvaluateResult;
    private String riskEvaluateResultDesc;

    public boolean getDoneRiskEvaluate() {
        return doneRiskEvaluate;
    }

    public boolean getOpenRiskInvest() {
        return openRiskInvest;
    }

    public String getRiskEvaluateType() {
        return riskEvaluateType;
    }

    public String getRiskEvaluateResult() {
        return riskEvaluateResult;
    }

    public String getRiskEvaluateResultDesc() {
        return riskEvaluateResultDesc;
    }
}
