/*
 * Holds one investment record: a User reference, two BigDecimal amounts kept apart with no
 * relation enforced between them, and an int InvestmentID that reads 0 until set.
 */
package com.lr.jimuboxmobile.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class CreditInvestItem implements Serializable {
	/**
	 * The setter stores the given User reference as is, without copying it.
	 */
	private User InvestorUser;
	private BigDecimal FactPayAmount;
	private BigDecimal Amount;
	private int InvestmentID;

	public User getInvestorUser() {
		return InvestorUser;
	}

	public void setInvestorUser(User investorUser) {
		InvestorUser = investorUser;
	}

	public BigDecimal getFactPayAmount() {
		return FactPayAmount;
	}

	public void setFactPayAmount(BigDecimal factPayAmount) {
		FactPayAmount = factPayAmount;
	}

	public BigDecimal getAmount() {
		return Amount;
	}

	public void setAmount(BigDecimal amount) {
		Amount = amount;
	}

	public int getInvestmentID() {
		return InvestmentID;
	}

	public void setInvestmentID(int investmentID) {
		InvestmentID = investmentID;
	}
}
