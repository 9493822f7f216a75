/*
 * A serializable holder for one bound withdrawal bank account: the owning user id, account and
 * bank ids, binding and update audit data, and status flags. All fields are private and reached
 * only through getters and setters that copy values with no checks. No serialVersionUID is
 * declared, so Java computes one from the class shape, and any change to fields or methods alters
 * it and breaks deserialization of earlier instances.
 */
package com.lr.jimuboxmobile.model;

import java.io.Serializable;

public class WithdrawBank implements Serializable {
	private int UserID;
	private String OpenAcctId;
	private String OpenBankId;
	private String TrxId;
	/**
	 * Date-like values are kept as raw strings; no format is checked here.
	 */
	private String BindAt;
	/**
	 * Primitive int ids such as BindBy and UpdateBy default to 0 when never set.
	 */
	private int BindBy;
	/**
	 * Boolean flags are primitives defaulting to false; their accessors drop the "Is" prefix, so
	 * IsDefault is read by isDefault and written by setDefault.
	 */
	private boolean IsDefault;
	private boolean IsValid;
	private String UpdateAt;
	private int UpdateBy;
	private boolean IsAutoAudit;
    private boolean IsSelected;
    private String BindSource;
    private String HostChannelType;
    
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
	/**
	 * Returns the IsDefault flag; there is no getIsDefault form.
	 */
	public boolean isDefault() {
		return IsDefault;
	}
	public void setDefault(boolean isDefault) {
		IsDefault = isDefault;
	}
	public boolean isValid() {
		return IsValid;
	}
	public void setValid(boolean isValid) {
		IsValid = isValid;
	}
	public String getUpdateAt() {
		return UpdateAt;
	}
	public void setUpdateAt(String updateAt) {
		UpdateAt = updateAt;
	}
	public int getUpdateBy() {
		return UpdateBy;
	}
	public void setUpdateBy(int updateBy) {
		UpdateBy = updateBy;
	}
	public boolean isAutoAudit() {
		return IsAutoAudit;
	}
	public void setAutoAudit(boolean isAutoAudit) {
		IsAutoAudit = isAutoAudit;
	}
	public boolean isSelected() {
		return IsSelected;
	}
	public void setSelected(boolean isSelected) {
		IsSelected = isSelected;
	}
	public String getBindSource() {
		return BindSource;
	}
	public void setBindSource(String bindSource) {
		BindSource = bindSource;
	}
	public String getHostChannelType() {
		return HostChannelType;
	}
	public void setHostChannelType(String hostChannelType) {
		HostChannelType = hostChannelType;
	}

}
