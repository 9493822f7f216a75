/*
 * Holds bank identifiers and names as plain strings, with every field null until it is set. Each
 * field is public and also has a getter and setter, so both paths read and write the same value,
 * and nothing is checked on the way in.
 */
package com.landania.pay.model;

public class BankInfo {

	public String hvpsBankNo;
	public String rootBankNo;
	public String bankNo;
	public String upBankNo;
	public String queryFlag;
	public String bankName;
	public String bankAb;
	public String getBankAb() {
		return bankAb;
	}
	public void setBankAb(String bankAb) {
		this.bankAb = bankAb;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getHvpsBankNo() {
		return hvpsBankNo;
	}
	public void setHvpsBankNo(String hvpsBankNo) {
		this.hvpsBankNo = hvpsBankNo;
	}
	public String getRootBankNo() {
		return rootBankNo;
	}
	public void setRootBankNo(String rootBankNo) {
		this.rootBankNo = rootBankNo;
	}
	public String getBankNo() {
		return bankNo;
	}
	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}
	public String getUpBankNo() {
		return upBankNo;
	}
	public void setUpBankNo(String upBankNo) {
		this.upBankNo = upBankNo;
	}
	public String getQueryFlag() {
		return queryFlag;
	}
	public void setQueryFlag(String queryFlag) {
		this.queryFlag = queryFlag;
	}
}
