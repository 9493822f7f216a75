/*
 * Carries one row of the list in AssignItemResponse: project, investment and assignment ids, a
 * name and contract id, a rate and amounts as BigDecimal, a creation time kept as text, and a day
 * count. Every accessor only reads or writes its field, with no checks or derived values.
 */
package com.lr.jimuboxmobile.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class AssignSellItem implements Serializable {
	private int ProjectId;
	private int InvestmentId;
	private int CreditAssignId;
	private String ProjectName;
	/**
	 * The BigDecimal fields stay null until set, unlike the int ids and LeftDays that default to
	 * 0, so callers doing arithmetic on them must handle null.
	 */
	private BigDecimal ProjectRate;
	private BigDecimal OriginalAmount;
	private BigDecimal SoldAmount;
	private String ContractId;
	/**
	 * Kept as an unparsed string; any date parsing or comparison is up to the caller.
	 */
	private String CreateAt;
	private int LeftDays;

	public String getContractId() {
		return ContractId;
	}

	public void setContractId(String contractId) {
		ContractId = contractId;
	}

	public String getProjectName() {
		return ProjectName;
	}

	public void setProjectName(String projectName) {
		ProjectName = projectName;
	}

	public String getCreateAt() {
		return CreateAt;
	}

	public void setCreateAt(String createAt) {
		CreateAt = createAt;
	}

	public int getProjectId() {
		return ProjectId;
	}

	public void setProjectId(int projectId) {
		ProjectId = projectId;
	}

	public int getInvestmentId() {
		return InvestmentId;
	}

	public void setInvestmentId(int investmentId) {
		InvestmentId = investmentId;
	}

	public int getCreditAssignId() {
		return CreditAssignId;
	}

	public void setCreditAssignId(int creditAssignId) {
		CreditAssignId = creditAssignId;
	}

	public BigDecimal getProjectRate() {
		return ProjectRate;
	}

	public void setProjectRate(BigDecimal projectRate) {
		ProjectRate = projectRate;
	}

	public BigDecimal getOriginalAmount() {
		return OriginalAmount;
	}

	public void setOriginalAmount(BigDecimal originalAmount) {
		OriginalAmount = originalAmount;
	}

	public BigDecimal getSoldAmount() {
		return SoldAmount;
	}

	public void setSoldAmount(BigDecimal soldAmount) {
		SoldAmount = soldAmount;
	}

	public int getLeftDays() {
		return LeftDays;
	}

	public void setLeftDays(int leftDays) {
		LeftDays = leftDays;
	}

}
