/*
 * Holds the reply to a bound-card lookup: a result code and message, the card account, the
 * head-office bank code and name, the opening branch and a query flag, all as public Strings with
 * getters and setters. It implements Serializable. No field has an initial value and no
 * constructor is declared, so a new instance has every field null.
 */
package com.landania.pay.model;

import java.io.Serializable;

/**
 * 绑卡信息查询
 * */
public class Sdk_BindCard_BankInfo implements Serializable {

	public String retCode;// 查询结果代码
	public String retMsg;// 查询结果-消息
	public String cardName;// 绑卡时指定的借记卡帐号
	public String bankCode;// 卡的总行行号
	public String bankName;// 卡的总行名称
	public String openBranch;// 卡的开户行网点号
	public String queryFlag;// 查询标识
	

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

	@Override
	public String toString() {
		// Leaves out openBranch and queryFlag.
		return "Sdk_BindCard_BankInfo [retCode=" + retCode
				+ ", retMsg=" + retMsg + ", cardName=" + cardName
				+ ", bankCode=" + bankCode + ", bankName=" + bankName + "]";
	}
	
}
