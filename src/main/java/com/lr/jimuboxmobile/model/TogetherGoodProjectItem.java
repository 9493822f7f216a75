/*
 * Holds a project summary for grouped parent and child projects, as a serializable bean with the
 * same plain get/set pattern as ProjectItem but fewer fields. It has no rate or term bounds, no
 * interest-day or interest-start type, and no totals. Setters store values without checks, so
 * related fields are not kept in step. The repayment calculation constants repeat ProjectItem's
 * values, so either class's constants match the same strings.
 */
package com.lr.jimuboxmobile.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class TogetherGoodProjectItem implements Serializable {
    
    
    /**
     * This is the same version number as ProjectItem; it only has to stay fixed within this class
     * for serialized instances to remain readable.
     */
    private static final long serialVersionUID = 2798790604239686397L;
    private String ProjectName;
    private String ContractID ;
	private String ContractFullID;
    private String Status ;
    private String ProjectType;
    private String ProjectCategory;
    /**
     * The rate is a float here rather than a BigDecimal as in ProjectItem, so moving it between
     * the two classes needs new BigDecimal or floatValue. A float keeps only about seven
     * significant digits, so a value such as 12.35 is stored as the nearest binary value.
     */
    private float InterestRate;
    private String DisplayInterestRate;
    private float FinancingMaturity;
    
    /**
     * Deadlines and dates are unparsed strings, and this class fixes no format for them.
     */
    private String BidDeadline ;
    private String RepaymentDate;
    /**
     * Amount, InvestmentedAmount and InvestmentBalance are independent: with 10000 total and 4000
     * invested, a balance of 6000 appears only if the caller sets it.
     */
    private BigDecimal Amount;
    private BigDecimal InvestmentedAmount;
    private BigDecimal InvestmentBalance;
	private int ProjectID;
    /**
     * Both get/setCorporeType and get/setProjectCorporeType read and write this one field.
     */
    private String CorporeType;
    
    /**
     * In expressions the simple name resolves to this field; in declarations it still names the
     * GuaranteeCompany type.
     */
    private GuaranteeCompany GuaranteeCompany;
    //获得原始标ID
    private int FinancingID;
    //原始标是否满足一键投标条件
    private boolean CanBid;
    
    private String RepaymentCalcType;
    
    private String DealDay;
    private String DealDayString;
    
    
    //是否是关系投项目的父项目
    private int TogetherProjectID;

    //如果是关系投父项目，这为父项目下面的子项目数
    private int ProjectCount;
    
    //如果是关系投项目的权重
    private long Weight;
    
    /**
     * The bean property is named borrowerException, from isBorrowerException and
     * setBorrowerException.
     */
    private boolean IsBorrowerException;
    
    //最小投资金额
    private BigDecimal MinBidAmount;

    //投资金额类型
    private String BidAmountType;

    
    private String AllowInvestAt;
    
    /**
     * Now and AllowInvestAt are both strings that are not parsed here, so any ordering between
     * them needs parsing first.
     */
    private String Now;

	public int getFinancingID() {
		return FinancingID;
	}

	public void setFinancingID(int financingID) {
		FinancingID = financingID;
	}
	
	public boolean isCanBid() {
		return CanBid;
	}

	public void setCanBid(boolean canBid) {
		CanBid = canBid;
	}

	/**
	 * Weight is a long, while the IDs and ProjectCount are ints that default to 0 when unset.
	 */
	public long getWeight() {
		return Weight;
	}

	public void setWeight(long weight) {
		Weight = weight;
	}

	public int getProjectCount() {
		return ProjectCount;
	}

	public void setProjectCount(int projectCount) {
		ProjectCount = projectCount;
	}

	public int getTogetherProjectID() {
		return TogetherProjectID;
	}

	public void setTogetherProjectID(int togetherProjectID) {
		TogetherProjectID = togetherProjectID;
	}

	public String getDealDayString() {
		return DealDayString;
	}

	public void setDealDayString(String dealDayString) {
		DealDayString = dealDayString;
	}

	public String getDealDay() {
		return DealDay;
	}

	public void setDealDay(String dealDay) {
		DealDay = dealDay;
	}

	/**
	 * Compare with equals, for example REPAYMENT_CALC_TYPE_DEFAULT.equals(getRepaymentCalcType()),
	 * which also returns false when the field is null.
	 */
	public static final String  REPAYMENT_CALC_TYPE_DEFAULT="Default";//默认
	
	public static final String  REPAYMENT_CALC_TYPE_ONEINTERESTONEPRINCIPAL="OneInterestOnePrincipal";//一息一本
	
	public static final String  REPAYMENT_CALC_TYPE_MONTHLYINTERESTONEPRINCIPAL="MonthlyInterestOnePrincipal";//先息后本
	
	public static final String  REPAYMENT_CALC_TYPE_EQUALPRINCIPALANDINTEREST="EqualPrincipalAndInterest";//等额本息
	
	
	public String getRepaymentCalcType() {
		return RepaymentCalcType;
	}

	public void setRepaymentCalcType(String repaymentCalcType) {
		RepaymentCalcType = repaymentCalcType;
	}

	public boolean isBorrowerException() {
		return IsBorrowerException;
	}

	public void setBorrowerException(boolean borrowerException) {
		IsBorrowerException = borrowerException;
	}

	public String getCorporeType() {
		return CorporeType;
	}

	public void setCorporeType(String corporeType) {
		CorporeType = corporeType;
	}

	public String getBidAmountType() {
		return BidAmountType;
	}

	public void setBidAmountType(String bidAmountType) {
		BidAmountType = bidAmountType;
	}

	public BigDecimal getMinBidAmount() {
		return MinBidAmount;
	}

	public void setMinBidAmount(BigDecimal minBidAmount) {
		MinBidAmount = minBidAmount;
	}

	public String getAllowInvestAt() {
		return AllowInvestAt;
	}

	public void setAllowInvestAt(String allowInvestAt) {
		AllowInvestAt = allowInvestAt;
	}

	public String getNow() {
		return Now;
	}

	public void setNow(String now) {
		Now = now;
	}

	public String getProjectName() {
		return ProjectName;
	}

	public void setProjectName(String projectName) {
		ProjectName = projectName;
	}

	public String getContractID() {
		return ContractID;
	}

	public void setContractID(String contractID) {
		ContractID = contractID;
	}

	public String getContractFullID() {
		return ContractFullID;
	}

	public void setContractFullID(String contractFullID) {
		ContractFullID = contractFullID;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getProjectType() {
		return ProjectType;
	}

	public void setProjectType(String projectType) {
		ProjectType = projectType;
	}

	public String getProjectCategory() {
		return ProjectCategory;
	}

	public void setProjectCategory(String projectCategory) {
		ProjectCategory = projectCategory;
	}

	public float getInterestRate() {
		return InterestRate;
	}

	/**
	 * The setter takes a float, so a caller holding a BigDecimal rate must convert it and may lose
	 * digits beyond float precision.
	 */
	public void setInterestRate(float interestRate) {
		InterestRate = interestRate;
	}

	public String getDisplayInterestRate() {
		return DisplayInterestRate;
	}

	public void setDisplayInterestRate(String displayInterestRate) {
		DisplayInterestRate = displayInterestRate;
	}

	public float getFinancingMaturity() {
		return FinancingMaturity;
	}

	public void setFinancingMaturity(float financingMaturity) {
		FinancingMaturity = financingMaturity;
	}

	public String getBidDeadline() {
		return BidDeadline;
	}

	public void setBidDeadline(String bidDeadline) {
		BidDeadline = bidDeadline;
	}

	public String getRepaymentDate() {
		return RepaymentDate;
	}

	public void setRepaymentDate(String repaymentDate) {
		RepaymentDate = repaymentDate;
	}

	public BigDecimal getAmount() {
		return Amount;
	}

	public void setAmount(BigDecimal amount) {
		Amount = amount;
	}

	public BigDecimal getInvestmentedAmount() {
		return InvestmentedAmount;
	}

	public void setInvestmentedAmount(BigDecimal investmentedAmount) {
		InvestmentedAmount = investmentedAmount;
	}

	public BigDecimal getInvestmentBalance() {
		return InvestmentBalance;
	}

	public void setInvestmentBalance(BigDecimal investmentBalance) {
		InvestmentBalance = investmentBalance;
	}

	public int getProjectID() {
		return ProjectID;
	}

	public void setProjectID(int projectID) {
		ProjectID = projectID;
	}

	public String getProjectCorporeType() {
		return CorporeType;
	}

	public void setProjectCorporeType(String projectCorporeType) {
		CorporeType = projectCorporeType;
	}

	public GuaranteeCompany getGuaranteeCompany() {
		return GuaranteeCompany;
	}

	public void setGuaranteeCompany(GuaranteeCompany company) {
		GuaranteeCompany = company;
	}

}
