/*
 * Holds one investment project's data as a serializable bean: names and contract IDs, status and
 * type strings, rate and term limits, money amounts, dates kept as strings, a guarantee company,
 * and fields for a parent project that groups child projects. Every getter returns its field as
 * set, and every setter stores its argument with no check, conversion or derived value. Nothing
 * here keeps related fields consistent, such as amount, invested and balance, or the min and max
 * bounds. The public string constants list the values the code names for the repayment,
 * interest-day and interest-start fields.
 */
package com.lr.jimuboxmobile.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProjectItem implements Serializable {
    
    
    /**
     * A fixed version ID lets serialized instances stay readable across builds that change members
     * compatibly; TogetherGoodProjectItem declares the same number.
     */
    private static final long serialVersionUID = 2798790604239686397L;
    private String ProjectName;
    private String ContractID ;
	private String ContractFullID;
    private String Status ;
    private String ProjectType;
    private String ProjectCategory;
    /**
     * The rate is a BigDecimal, so its decimal digits are kept exactly; TogetherGoodProjectItem
     * holds the same value as a float.
     */
    private BigDecimal InterestRate;
    private String DisplayInterestRate;
    /**
     * Terms are floats, so fractional values such as 1.5 can be held; the month bounds further
     * down are floats too.
     */
    private float FinancingMaturity;
    
    /**
     * Deadlines and dates are kept as unparsed strings, and this class fixes no format for them,
     * so callers must parse before comparing.
     */
    private String BidDeadline ;
    private String RepaymentDate;
    /**
     * Amount, InvestmentedAmount and InvestmentBalance are set separately and never derived from
     * one another: for an amount of 10000 with 4000 invested, a balance of 6000 exists here only
     * if the caller sets it.
     */
    private BigDecimal Amount;
    private BigDecimal InvestmentedAmount;
    private BigDecimal InvestmentBalance;
	/**
	 * The int and boolean fields default to 0 and false when no setter runs, so a 0 ID cannot be
	 * told apart from one that was never set.
	 */
	private int ProjectID;
    /**
     * Both get/setCorporeType and get/setProjectCorporeType read and write this one field, so the
     * two property names always hold the same value.
     */
    private String CorporeType;
    /**
     * The month bounds are not checked against each other or against FinancingMaturity.
     */
    private float MinProjectMonth;
    private float MaxProjectMonth;
    /**
     * The field has the same name as its type; in expressions such as return GuaranteeCompany,
     * Java resolves the simple name to the field, while in declarations it still names the type.
     */
    private GuaranteeCompany GuaranteeCompany;
    //获得原始标ID
    private int FinancingID;
    //原始标是否满足一键投标条件
    private boolean CanBid;
    
    /**
     * Rate bounds are stored as given; nothing checks that MinRate does not exceed MaxRate.
     */
    private BigDecimal MinRate;
    
    private BigDecimal MaxRate;
    
    /**
     * Compare this value against the INTERESTDAYSTYPE_ constants declared below; the setter stores
     * any string, so other values can appear.
     */
    private String InterestDaysType;
    
    /**
     * The only constant declared for this field is INTEREST_TYPE_STARTATINVEST; any other string
     * passes through the setter unchanged.
     */
    private String InterestType;
    
    private BigDecimal MinBidAmount;
    
    private String BidAmountType;
    
    /**
     * The bean property is named borrowerException, without the Is prefix, because its accessors
     * are isBorrowerException and setBorrowerException.
     */
    private boolean IsBorrowerException;
    
    /**
     * Compare this value against the REPAYMENT_CALC_TYPE_ constants; the setter accepts any
     * string.
     */
    private String RepaymentCalcType;
    
    /**
     * DealDay and DealDayString are independent, so setting one leaves the other unchanged.
     */
    private String DealDay;
    private String DealDayString;
    
    
    //是否是关系投项目的父项目
    private int TogetherProjectID;

    //如果是关系投父项目，这为父项目下面的子项目数
    private int ProjectCount;
    
    //如果是关系投项目的权重
    private long Weight;
    
    
    /**
     * The interest and total figures are stored as given; none of them is computed here from the
     * rate, term or amount.
     */
    private BigDecimal InterestAmount;
    
    private BigDecimal TotalInvestmentAmount;
    
    private BigDecimal PriorAmount;
    
    private BigDecimal TotalAmount;
    
    private boolean GuaranteeStateMark;
    
    public boolean isGuaranteeStateMark() {
		return GuaranteeStateMark;
	}

	public void setGuaranteeStateMark(boolean guaranteeStateMark) {
		GuaranteeStateMark = guaranteeStateMark;
	}

	
	public BigDecimal getInterestAmount() {
		return InterestAmount;
	}

	public void setInterestAmount(BigDecimal interestAmount) {
		InterestAmount = interestAmount;
	}

	public BigDecimal getTotalInvestmentAmount() {
		return TotalInvestmentAmount;
	}

	public void setTotalInvestmentAmount(BigDecimal totalInvestmentAmount) {
		TotalInvestmentAmount = totalInvestmentAmount;
	}

	public BigDecimal getTotalAmount() {
		return TotalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		TotalAmount = totalAmount;
	}

	/**
	 * This returns PriorInvestedAmount, a field separate from PriorAmount; the two have their own
	 * accessor pairs and do not share a value.
	 */
	public BigDecimal getPriorInvestedAmount() {
		return PriorInvestedAmount;
	}

	public void setPriorInvestedAmount(BigDecimal priorInvestedAmount) {
		PriorInvestedAmount = priorInvestedAmount;
	}

    /**
     * The field is declared after its accessors; Java allows a field to be used anywhere in the
     * class body, so the order has no effect.
     */
    private BigDecimal PriorInvestedAmount;

	
    public BigDecimal getPriorAmount() {
		return PriorAmount;
	}

	public void setPriorAmount(BigDecimal priorAmount) {
		PriorAmount = priorAmount;
	}

	private String InvestAmountTip;
    
    
	public String getInvestAmountTip() {
		return InvestAmountTip;
	}

	public void setInvestAmountTip(String investAmountTip) {
		InvestAmountTip = investAmountTip;
	}

	public String getRepaymentCalcType() {
		return RepaymentCalcType;
	}

	/**
	 * The fields are Strings, so compare them with equals rather than ==. For example,
	 * REPAYMENT_CALC_TYPE_DEFAULT.equals(getRepaymentCalcType()) also returns false, without
	 * throwing, when the field is null.
	 */
	public static final String  REPAYMENT_CALC_TYPE_DEFAULT="Default";//默认
	
	public static final String  REPAYMENT_CALC_TYPE_ONEINTERESTONEPRINCIPAL="OneInterestOnePrincipal";//一息一本
	
	public static final String  REPAYMENT_CALC_TYPE_MONTHLYINTERESTONEPRINCIPAL="MonthlyInterestOnePrincipal";//先息后本
	
	public static final String  REPAYMENT_CALC_TYPE_EQUALPRINCIPALANDINTEREST="EqualPrincipalAndInterest";//等额本息
	
	/**
	 * Worked example: under 30/360 one month counts as 30/360 = 1/12 of a year, while under
	 * actual/365 a 31-day month counts as 31/365.
	 */
	public static final String INTERESTDAYSTYPE_360="FixedDays30And360";//按照30天计算利息，360天算
	
    public static final String INTERESTDAYSTYPE_365="ActualDaysAnd365";//按照实际天数365天算

	public static final String INTEREST_TYPE_STARTATINVEST="StartAtInvest";//计息 StartAtInvest代表成功投标后开始计息。
	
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
	 * Weight is a long, so it can hold values beyond the int range.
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

	/**
	 * TogetherProjectID stays 0 unless it is set, and ProjectCount likewise defaults to 0.
	 */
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

    /**
     * AllowInvestAt and Now are both unparsed strings, so any comparison between them must first
     * parse them in a format this class does not fix.
     */
    private String AllowInvestAt;
    
    public String getAllowInvestAt() {
		return AllowInvestAt;
	}

	public void setAllowInvestAt(String allowInvestAt) {
		AllowInvestAt = allowInvestAt;
	}

    private String Now;
    
    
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

	public BigDecimal getInterestRate() {
		return InterestRate;
	}

	public void setInterestRate(BigDecimal interestRate) {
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

	public float getMinProjectMonth() {
		return MinProjectMonth;
	}

	public void setMinProjectMonth(float minProjectMonth) {
		MinProjectMonth = minProjectMonth;
	}

	public BigDecimal getMinRate() {
		return MinRate;
	}

	public void setMinRate(BigDecimal minRate) {
		MinRate = minRate;
	}

	public BigDecimal getMaxRate() {
		return MaxRate;
	}

	public void setMaxRate(BigDecimal maxRate) {
		MaxRate = maxRate;
	}

	public float getMaxProjectMonth() {
		return MaxProjectMonth;
	}

	public void setMaxProjectMonth(float maxProjectMonth) {
		MaxProjectMonth = maxProjectMonth;
	}

	public String getInterestDaysType() {
		return InterestDaysType;
	}

	public void setInterestDaysType(String interestDaysType) {
		InterestDaysType = interestDaysType;
	}

	public String getInterestType() {
		return InterestType;
	}

	public void setInterestType(String interestType) {
		InterestType = interestType;
	}

}
