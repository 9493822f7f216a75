/*
 * Holds one repayment plan row: plan and project ids, an amount, plan and pay types, planned and
 * actual pay times, status, category, and the debtor, creditor and payer. Its fields are public as
 * well as having getters and setters, so code may write them directly, and no accessor can be
 * relied on to see every change. None of the accessors checks or converts anything.
 */
package com.lr.jimuboxmobile.model;

/**
 * Description : 投资详情中资金收益还款实体类
 */
public class FundRepayment {

	/**
	 * The id fields default to 0 when not set, which looks the same as a real id of 0.
	 */
	public int RepaymentPlanID;
	public int ProjectID;
	public int InvestmentID;
	/**
	 * ProjectRepaymentPlanID is a second id beside RepaymentPlanID, and nothing here links the
	 * two.
	 */
	public int ProjectRepaymentPlanID;
	/**
	 * The amount is a float, like FundInvestmentBasic's, so sums over many repayments can drift by
	 * small rounding errors.
	 */
	public float Amount;
	public String PlanType;
	public String PayType;
	/**
	 * PlanPayAt and PayAt are separate strings. The class does not compare them or derive Status
	 * from them.
	 */
	public String PlanPayAt;
	/**
	 * Status and PlanCategory are free strings and can be compared only as exact text.
	 */
	public String Status;
	public String PlanCategory;
	// 债务人ID
	public int DebtorUserID;
	// 债务人昵称
	public String DebtorUsername;
	// 债务人真实姓名
	public String DebtorRealname;
	// 债券人ID
	public int CreditorUserID;
	// 债券人昵称
	public String CreditorUsername;
	// 债券人真实姓名
	public String CreditorRealname;
	// 付款人ID
	public int PayUserID;
	// 还款时间
	public String PayAt;

	public int getRepaymentPlanID() {
		return RepaymentPlanID;
	}

	public void setRepaymentPlanID(int repaymentPlanID) {
		RepaymentPlanID = repaymentPlanID;
	}

	public int getProjectID() {
		return ProjectID;
	}

	public void setProjectID(int projectID) {
		ProjectID = projectID;
	}

	public int getInvestmentID() {
		return InvestmentID;
	}

	public void setInvestmentID(int investmentID) {
		InvestmentID = investmentID;
	}

	public int getProjectRepaymentPlanID() {
		return ProjectRepaymentPlanID;
	}

	public void setProjectRepaymentPlanID(int projectRepaymentPlanID) {
		ProjectRepaymentPlanID = projectRepaymentPlanID;
	}

	public float getAmount() {
		return Amount;
	}

	public void setAmount(float amount) {
		Amount = amount;
	}

	public String getPlanType() {
		return PlanType;
	}

	public void setPlanType(String planType) {
		PlanType = planType;
	}

	public String getPayType() {
		return PayType;
	}

	public void setPayType(String payType) {
		PayType = payType;
	}

	public String getPlanPayAt() {
		return PlanPayAt;
	}

	public void setPlanPayAt(String planPayAt) {
		PlanPayAt = planPayAt;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getPlanCategory() {
		return PlanCategory;
	}

	public void setPlanCategory(String planCategory) {
		PlanCategory = planCategory;
	}

	public int getDebtorUserID() {
		return DebtorUserID;
	}

	public void setDebtorUserID(int debtorUserID) {
		DebtorUserID = debtorUserID;
	}

	public String getDebtorUsername() {
		return DebtorUsername;
	}

	public void setDebtorUsername(String debtorUsername) {
		DebtorUsername = debtorUsername;
	}

	public String getDebtorRealname() {
		return DebtorRealname;
	}

	public void setDebtorRealname(String debtorRealname) {
		DebtorRealname = debtorRealname;
	}

	public int getCreditorUserID() {
		return CreditorUserID;
	}

	public void setCreditorUserID(int creditorUserID) {
		CreditorUserID = creditorUserID;
	}

	public String getCreditorUsername() {
		return CreditorUsername;
	}

	public void setCreditorUsername(String creditorUsername) {
		CreditorUsername = creditorUsername;
	}

	public String getCreditorRealname() {
		return CreditorRealname;
	}

	public void setCreditorRealname(String creditorRealname) {
		CreditorRealname = creditorRealname;
	}

	public int getPayUserID() {
		return PayUserID;
	}

	public void setPayUserID(int payUserID) {
		PayUserID = payUserID;
	}

	public String getPayAt() {
		return PayAt;
	}

	public void setPayAt(String payAt) {
		PayAt = payAt;
	}
}
