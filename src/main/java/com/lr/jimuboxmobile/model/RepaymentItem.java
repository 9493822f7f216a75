/*
 * Holds one month's repayment totals as a serializable bean: year, month, a separate month string,
 * and paid, unpaid and overall sums. Nothing ties SumAmount to the other two sums: with 300 paid
 * and 700 unpaid, SumAmount is 1000 only if it is set so.
 */
package com.lr.jimuboxmobile.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing members changes it.
 */
public class RepaymentItem  implements Serializable {

	private int Month;
	private BigDecimal SumPayedAmount;
	private BigDecimal SumNotPayAmount;
	private BigDecimal SumAmount;
	
	private int Year;
	
	/**
	 * MonthParam is set separately from Year and Month and is not derived from them.
	 */
	private String MonthParam;
	
	public String getMonthParam() {
		return MonthParam;
	}

	public void setMonthParam(String monthParam) {
		MonthParam = monthParam;
	}

	public int getYear() {
		return Year;
	}

	public void setYear(int year) {
		Year = year;
	}

	public int getMonth() {
		return Month;
	}

	public void setMonth(int month) {
		Month = month;
	}

	public BigDecimal getSumPayedAmount() {
		return SumPayedAmount;
	}

	public void setSumPayedAmount(BigDecimal sumPayedAmount) {
		SumPayedAmount = sumPayedAmount;
	}

	public BigDecimal getSumNotPayAmount() {
		return SumNotPayAmount;
	}

	public void setSumNotPayAmount(BigDecimal sumNotPayAmount) {
		SumNotPayAmount = sumNotPayAmount;
	}

	public BigDecimal getSumAmount() {
		return SumAmount;
	}

	public void setSumAmount(BigDecimal sumAmount) {
		SumAmount = sumAmount;
	}
	
}
