/*
 * Bundles three independent lists (projects, repayments and basic investments) with fromDate and
 * toDate strings. Each list is null until set.
 */
package com.lr.jimuboxmobile.model;

import java.util.List;

public class FundPlanResponse {

	private List<ProjectItem> Projects;
	private List<FundRepayment> Repayments;
	private String fromDate;
	private String toDate;
	/**
	 * Entries here and in Repayments share ProjectID and InvestmentID fields, which are the only
	 * means of matching them. The class itself does no matching.
	 */
	private List<FundInvestmentBasic> investments;

	public List<FundRepayment> getRepayments() {
		return Repayments;
	}

	public void setRepayments(List<FundRepayment> repayments) {
		Repayments = repayments;
	}

	public List<ProjectItem> getProjects() {
		return Projects;
	}

	public void setProjects(List<ProjectItem> projects) {
		Projects = projects;
	}

	public List<FundInvestmentBasic> getInvestments() {
		return investments;
	}

	public void setInvestments(List<FundInvestmentBasic> investments) {
		this.investments = investments;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}
}
