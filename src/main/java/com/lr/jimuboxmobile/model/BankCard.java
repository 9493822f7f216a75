/*
 * Holds the details of one bound bank account: user id, account, bank, province and area ids,
 * branch name, plus who bound it, when, and a transaction id. Unlike the other models here it does
 * not implement Serializable, so it cannot go through Java serialization as it stands.
 */
package com.lr.jimuboxmobile.model;

public class BankCard {
	private String TrxId;
	private int UserID;
	private String OpenAcctId;
	private String OpenBankId;
	private String OpenProvId;
	private String OpenAreaId;
	private String OpenBranchName;
	/**
	 * The bind time is stored as text and never parsed here, and BindBy and UserID read as 0 when
	 * never set.
	 */
	private String BindAt;
	private int BindBy;

	public int getUserID() {
		return UserID;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}

	public String getOpenAcctId() {
		return OpenAcctId;
	}

	public void setOpenAcctId(String openAcctId) {
		OpenAcctId = openAcctId;
	}

	public String getOpenBankId() {
		return OpenBankId;
	}

	public void setOpenBankId(String openBankId) {
		OpenBankId = openBankId;
	}

	public String getOpenProvId() {
		return OpenProvId;
	}

	public void setOpenProvId(String openProvId) {
		OpenProvId = openProvId;
	}

	public String getOpenAreaId() {
		return OpenAreaId;
	}

	public void setOpenAreaId(String openAreaId) {
		OpenAreaId = openAreaId;
	}

	public String getOpenBranchName() {
		return OpenBranchName;
	}

	public void setOpenBranchName(String openBranchName) {
		OpenBranchName = openBranchName;
	}

	public String getTrxId() {
		return TrxId;
	}

	public void setTrxId(String trxId) {
		TrxId = trxId;
	}

	public String getBindAt() {
		return BindAt;
	}

	public void setBindAt(String bindAt) {
		BindAt = bindAt;
	}

	public int getBindBy() {
		return BindBy;
	}

	public void setBindBy(int bindBy) {
		BindBy = bindBy;
	}

}
