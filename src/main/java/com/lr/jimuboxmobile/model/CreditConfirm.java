/*
 * Holds project identity, an original amount, interest and receipt amounts, sale counts and
 * service-fee values for one investment. Each field has a plain getter and setter with no
 * validation or computation. ServiceFee, ServiceFeeRatio and InvestResultAmount are stored
 * separately, so the class never derives one from another, and they agree only if the code that
 * fills them makes them agree. BigDecimal fields are null until set; int fields default to 0.
 */
package com.lr.jimuboxmobile.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding, removing
 * or retyping a field changes it, and older serialized copies then fail to load.
 */
public class CreditConfirm implements Serializable {
	private String ProjectName;
	private String ProjectContractId;
	private int InvestmentId;
	private BigDecimal OriginalAmount;
	private BigDecimal ProjectInterestRate;
	private BigDecimal ReceivableInterestAmount;
	private BigDecimal ReceiptAmount;
	private BigDecimal FairAmount;
	private int RemainMaturityDays;
	/**
	 * SellNumberAlready and MaxFreeSellNumber are plain counts that no method here compares, so
	 * any comparison between them is left to the caller.
	 */
	private int SellNumberAlready;
	private int MaxFreeSellNumber;
	private int HoldInvestmentdays;
	/**
	 * Ratio and fee are independent fields; setting the ratio does not recompute ServiceFee.
	 */
	private BigDecimal ServiceFeeRatio;
	private BigDecimal InvestResultAmount;
	private BigDecimal ServiceFee;

	public BigDecimal getInvestResultAmount() {
		return InvestResultAmount;
	}

	public void setInvestResultAmount(BigDecimal investResultAmount) {
		InvestResultAmount = investResultAmount;
	}

	public BigDecimal getServiceFee() {
		return ServiceFee;
	}

	public void setServiceFee(BigDecimal serviceFee) {
		ServiceFee = serviceFee;
	}

	public int getHoldInvestmentdays() {
		return HoldInvestmentdays;
	}

	public void setHoldInvestmentdays(int holdInvestmentdays) {
		HoldInvestmentdays = holdInvestmentdays;
	}

	public BigDecimal getServiceFeeRatio() {
		return ServiceFeeRatio;
	}

	public void setServiceFeeRatio(BigDecimal serviceFeeRatio) {
		ServiceFeeRatio = serviceFeeRatio;
	}

	public int getSellNumberAlready() {
		return SellNumberAlready;
	}

	public void setSellNumberAlready(int sellNumberAlready) {
		SellNumberAlready = sellNumberAlready;
	}

	public int getMaxFreeSellNumber() {
		return MaxFreeSellNumber;
	}

	public void setMaxFreeSellNumber(int maxFreeSellNumber) {
		MaxFreeSellNumber = maxFreeSellNumber;
	}

	public String getProjectName() {
		return ProjectName;
	}

	public void setProjectName(String projectName) {
		ProjectName = projectName;
	}

	public String getProjectContractId() {
		return ProjectContractId;
	}

	public void setProjectContractId(String projectContractId) {
		ProjectContractId = projectContractId;
	}

	public int getInvestmentId() {
		return InvestmentId;
	}

	public void setInvestmentId(int investmentId) {
		InvestmentId = investmentId;
	}

	public BigDecimal getOriginalAmount() {
		return OriginalAmount;
	}

	public void setOriginalAmount(BigDecimal originalAmount) {
		OriginalAmount = originalAmount;
	}

	public BigDecimal getProjectInterestRate() {
		return ProjectInterestRate;
	}

	public void setProjectInterestRate(BigDecimal projectInterestRate) {
		ProjectInterestRate = projectInterestRate;
	}

	public BigDecimal getReceivableInterestAmount() {
		return ReceivableInterestAmount;
	}

	public void setReceivableInterestAmount(
			BigDecimal receivableInterestAmount) {
		ReceivableInterestAmount = receivableInterestAmount;
	}

	public BigDecimal getReceiptAmount() {
		return ReceiptAmount;
	}

	public void setReceiptAmount(BigDecimal receiptAmount) {
		ReceiptAmount = receiptAmount;
	}

	public BigDecimal getFairAmount() {
		return FairAmount;
	}

	public void setFairAmount(BigDecimal fairAmount) {
		FairAmount = fairAmount;
	}

	public int getRemainMaturityDays() {
		return RemainMaturityDays;
	}

	public void setRemainMaturityDays(int remainMaturityDays) {
		RemainMaturityDays = remainMaturityDays;
	}
}
