/*
 * Holds one entry of a bank list as six public String fields with getters and setters. It
 * implements Serializable so instances can be written with Java serialization; every field is a
 * String, which is itself serializable.
 */
package com.landania.pay.model;

import java.io.Serializable;

public class Sdk_BankList implements Serializable{

	public String bankName;
	public String bankNo;
	public String hvpsBankNo;
	public String bankAb;//bankAb银行缩写
	public String rootBankNo;
	public String queryFlag;//queryFlag查询标识
	public String getBankAb() {
		return bankAb;
	}
	public String getBankName() {
		return bankName;
	}
	public String getBankNo() {
		return bankNo;
	}
	public String getHvpsBankNo() {
		return hvpsBankNo;
	}
	public String getQueryFlag() {
		return queryFlag;
	}
	public String getRootBankNo() {
		return rootBankNo;
	}
	public void setBankAb(String bankAb) {
		this.bankAb = bankAb;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}
	public void setHvpsBankNo(String hvpsBankNo) {
		this.hvpsBankNo = hvpsBankNo;
	}
	public void setQueryFlag(String queryFlag) {
		this.queryFlag = queryFlag;
	}
	public void setRootBankNo(String rootBankNo) {
		this.rootBankNo = rootBankNo;
	}
	@Override
	public String toString() {
		// Prints only bankName and bankNo; the other four fields are left out of the text.
		return "Sdk_BankList [bankName=" + bankName + ", bankNo=" + bankNo + "]";
	}
	
	/**
	 * Leaves all six fields null.
	 */
	public Sdk_BankList() {
		
	}
	/**
	 * All six parameters are Strings assigned by position in declaration order, so swapped
	 * arguments compile without complaint.
	 */
	public Sdk_BankList(String bankName, String bankNo,
			String hvpsBankNo, String bankAb, String rootBankNo,
			String queryFlag) {
		super();
		this.bankName = bankName;
		this.bankNo = bankNo;
		this.hvpsBankNo = hvpsBankNo;
		this.bankAb = bankAb;
		this.rootBankNo = rootBankNo;
		this.queryFlag = queryFlag;
	}
}
