/*
 * Holds one credit-assignment listing as a plain value object of 28 private instance fields with
 * leading-capital names, each read and written through a getter and setter pair that adds no
 * checks, conversion or computation. Amounts and rates are BigDecimal and stay null until set.
 * Ids, Status and RemainMaturityDays are int and default to 0, so a caller cannot tell an unset
 * int from a real zero. Times such as StartBidTime and EndBidTime are kept as unparsed strings.
 * Nothing here relates one amount to another, so any consistency among them rests on the code that
 * fills the object.
 */
package com.lr.jimuboxmobile.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class CreditAssignItem implements Serializable {
	/**
	 * The UID is fixed so serialized instances keep one identity when fields change. Without it,
	 * the runtime would derive a UID from the class shape, and a changed class would reject older
	 * streams.
	 */
	private static final long serialVersionUID = -879803298328613582L;
	private String StartBidTime;
	private String EndBidTime;
	private int Status;
	private int CreditAssignID;
	private String ContractID;
	private String ProjectName;
	private String ProjectCategory;
	/**
	 * Compare these BigDecimal values with compareTo rather than equals, because equals also
	 * checks scale, so 5.0 and 5.00 are not equal under it.
	 */
	private BigDecimal InterestRate;
	private BigDecimal Amount;
	private BigDecimal ReceiptAmount;
	private BigDecimal DiscountAmount;
	private BigDecimal DiscountRate;
	private BigDecimal ReceivableInterestAmount;
	private BigDecimal FairAmount;
	private BigDecimal SellAmount;
	private BigDecimal InvestmentedAmount;
	private BigDecimal FactSoldAmount;
	private BigDecimal ProjectLoanAmount;
	private BigDecimal ProjectMaturity;
	private BigDecimal ProjectInterestRate;
	/**
	 * Whole days as an int; the setter accepts any value, including negatives, without checking.
	 */
	private int RemainMaturityDays;

	private String RepaymentCalcType;
	/**
	 * The BID_AMOUNT_TYPE constants below give the three values this field can be matched against.
	 * Use equals for that, since == on strings tests reference identity.
	 */
	private String BidAmountType;
	private BigDecimal MinBidAmount;
	private String InvestAmountTip;
	/**
	 * The field shares its simple name with its type. The accessors below write the type fully
	 * qualified, which keeps the two readings apart for a reader.
	 */
	private GuaranteeCompany GuaranteeCompany;
	private int ProjectID;
	private BigDecimal OriginalInvestmentAmount;

	public BigDecimal getOriginalInvestmentAmount() {
		return OriginalInvestmentAmount;
	}

	public void setOriginalInvestmentAmount(BigDecimal originalInvestmentAmount) {
		OriginalInvestmentAmount = originalInvestmentAmount;
	}

	public BigDecimal getProjectLoanAmount() {
		return ProjectLoanAmount;
	}

	public void setProjectLoanAmount(BigDecimal projectLoanAmount) {
		ProjectLoanAmount = projectLoanAmount;
	}

	public BigDecimal getProjectMaturity() {
		return ProjectMaturity;
	}

	public void setProjectMaturity(BigDecimal projectMaturity) {
		ProjectMaturity = projectMaturity;
	}

	public String getInvestAmountTip() {
		return InvestAmountTip;
	}

	public void setInvestAmountTip(String investAmountTip) {
		InvestAmountTip = investAmountTip;
	}

	public String getRepaymentCalcType() {
		return RepaymentCalcType;
	}

	public void setRepaymentCalcType(String repaymentCalcType) {
		RepaymentCalcType = repaymentCalcType;
	}

	public String getBidAmountType() {
		return BidAmountType;
	}

	public void setBidAmountType(String bidAmountType) {
		BidAmountType = bidAmountType;
	}

	/**
	 * These are exact, case-sensitive strings, so a value that differs only in letter case will
	 * not match.
	 */
	public static final String BID_AMOUNT_TYPE_COPIES = "Copies";
	public static final String BID_AMOUNT_TYPE_FREE = "Free";
	public static final String BID_AMOUNT_TYPE_FREEANDASSIGNONCE = "FreeAndAssignOnce";

	public BigDecimal getMinBidAmount() {
		return MinBidAmount;
	}

	public void setMinBidAmount(BigDecimal minBidAmount) {
		MinBidAmount = minBidAmount;
	}

	public BigDecimal getDiscountRate() {
		return DiscountRate;
	}

	public void setDiscountRate(BigDecimal discountRate) {
		DiscountRate = discountRate;
	}

	public String getContractID() {
		return ContractID;
	}

	public void setContractID(String contractID) {
		ContractID = contractID;
	}

	public String getProjectCategory() {
		return ProjectCategory;
	}

	public void setProjectCategory(String projectCategory) {
		ProjectCategory = projectCategory;
	}

	public com.lr.jimuboxmobile.model.GuaranteeCompany getGuaranteeCompany() {
		return GuaranteeCompany;
	}

	public void setGuaranteeCompany(
			com.lr.jimuboxmobile.model.GuaranteeCompany guaranteeCompany) {
		GuaranteeCompany = guaranteeCompany;
	}

	public int getProjectID() {
		return ProjectID;
	}

	public void setProjectID(int projectID) {
		ProjectID = projectID;
	}

	public String getProjectName() {
		return ProjectName;
	}

	public void setProjectName(String projectName) {
		ProjectName = projectName;
	}

	public int getCreditAssignID() {
		return CreditAssignID;
	}

	public void setCreditAssignID(int creditAssignID) {
		CreditAssignID = creditAssignID;
	}

	public BigDecimal getInvestmentedAmount() {
		return InvestmentedAmount;
	}

	public void setInvestmentedAmount(BigDecimal investmentedAmount) {
		InvestmentedAmount = investmentedAmount;
	}

	public BigDecimal getAmount() {
		return Amount;
	}

	public void setAmount(BigDecimal amount) {
		Amount = amount;
	}

	public BigDecimal getReceiptAmount() {
		return ReceiptAmount;
	}

	public void setReceiptAmount(BigDecimal receiptAmount) {
		ReceiptAmount = receiptAmount;
	}

	public BigDecimal getDiscountAmount() {
		return DiscountAmount;
	}

	public void setDiscountAmount(BigDecimal discountAmount) {
		DiscountAmount = discountAmount;
	}

	public BigDecimal getReceivableInterestAmount() {
		return ReceivableInterestAmount;
	}

	public void setReceivableInterestAmount(
			BigDecimal receivableInterestAmount) {
		ReceivableInterestAmount = receivableInterestAmount;
	}

	public BigDecimal getFairAmount() {
		return FairAmount;
	}

	public void setFairAmount(BigDecimal fairAmount) {
		FairAmount = fairAmount;
	}

	public BigDecimal getSellAmount() {
		return SellAmount;
	}

	public void setSellAmount(BigDecimal sellAmount) {
		SellAmount = sellAmount;
	}

	public BigDecimal getFactSoldAmount() {
		return FactSoldAmount;
	}

	public void setFactSoldAmount(BigDecimal factSoldAmount) {
		FactSoldAmount = factSoldAmount;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getStartBidTime() {
		return StartBidTime;
	}

	public void setStartBidTime(String startBidTime) {
		StartBidTime = startBidTime;
	}

	public String getEndBidTime() {
		return EndBidTime;
	}

	public void setEndBidTime(String endBidTime) {
		EndBidTime = endBidTime;
	}

	public BigDecimal getInterestRate() {
		return InterestRate;
	}

	public void setInterestRate(BigDecimal interestRate) {
		InterestRate = interestRate;
	}

	public BigDecimal getProjectInterestRate() {
		return ProjectInterestRate;
	}

	public void setProjectInterestRate(BigDecimal projectInterestRate) {
		ProjectInterestRate = projectInterestRate;
	}

	public int getRemainMaturityDays() {
		return RemainMaturityDays;
	}

	public void setRemainMaturityDays(int remainMaturityDays) {
		RemainMaturityDays = remainMaturityDays;
	}

	/**
	 * Static accessor for the serialization constant. It returns the same value for every instance
	 * and is not an instance property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
