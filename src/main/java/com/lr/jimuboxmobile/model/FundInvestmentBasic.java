/*
 * Holds a project id, investment id, amount and creation time for one investment, with plain
 * accessors. Unlike most models here, it is not Serializable.
 */
package com.lr.jimuboxmobile.model;

public class FundInvestmentBasic {

	private int ProjectID;
	private int InvestmentID;
	/**
	 * The amount is a float, so values are binary approximations: 0.1f is stored as about
	 * 0.100000001.
	 */
	private float Amount;
	private String CreateAt;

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

	public float getAmount() {
		return Amount;
	}

	public void setAmount(float amount) {
		Amount = amount;
	}

	public String getCreateAt() {
		return CreateAt;
	}

	public void setCreateAt(String createAt) {
		CreateAt = createAt;
	}
}
