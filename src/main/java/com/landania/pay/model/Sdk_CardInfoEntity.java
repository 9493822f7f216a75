/*
 * Holds card and bank information from a lookup reply together with a list of BankInfo entries. It
 * has the same seven String fields as Sdk_BindCard_BankInfo, but here each starts as an empty
 * string while retainList starts null. The class neither implements Serializable nor defines
 * toString.
 */
package com.landania.pay.model;

import java.util.List;

public class Sdk_CardInfoEntity {
	public String bankCode = "";
	public String cardName = "";
	public String openBranch = "";
	public String queryFlag = "";
	public String retCode = "";
	public String bankName = "";
	public String retMsg = "";
	public List<BankInfo> retainList;

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCardName() {
		return cardName;
	}

	public String getOpenBranch() {
		return openBranch;
	}

	public String getQueryFlag() {
		return queryFlag;
	}

	public String getRetCode() {
		return retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public List<BankInfo> getRetainList() {
		return retainList;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public void setOpenBranch(String openBranch) {
		this.openBranch = openBranch;
	}

	public void setQueryFlag(String queryFlag) {
		this.queryFlag = queryFlag;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

	/**
	 * Stores the list reference it is given, so later changes the caller makes to that list show
	 * through getRetainList.
	 */
	public void setRetainList(List<BankInfo> retainList) {
		this.retainList = retainList;
	}
}
