/*
 * Holds one bank card's quick-payment record: owner id, pay channel, bank, card number and phone
 * in plain and encrypted form, agreement and order numbers, creation and update stamps, and an
 * isSelected flag. Every accessor reads or writes a single field with no checks, and timestamps
 * stay as unparsed strings.
 */
package com.lr.jimuboxmobile.model;

import java.io.Serializable;

public class FastMyCard implements Serializable {
	/**
	 * Unlike the fields below, this flag has no remark. Its accessors isSelected and setSelected
	 * follow the boolean bean naming that drops the is prefix, so the property is named selected.
	 */
	private boolean isSelected;
	/**
	 * The status is held as a String, so codes must be compared as text, for example
	 * "1".equals(status), not as numbers.
	 */
	private String Status; // 卡快捷信息状态（系统有：0-待发卡信息；1-发卡成功，2-发卡失败；3-待确认，4-确认支付结果成功，5-确认支付结果失败）
	private int UserID; // 用户Id
	private String PayChannel; // 支付渠道
	private String BankNo; // 银行编码（如：0105）
	private String BankName; // 银行名称（如：招商银行）
	/**
	 * The plain and encrypted card numbers are separate fields. Setting one leaves the other
	 * untouched, so keeping them in step is up to the caller.
	 */
	private String BankCardID; // 银行卡号（如：1234567）
	private String EncryptedBankCardID; // 银行卡号（加密的）
	/**
	 * Likewise, Mobile and EncryptedMobile are filled independently of each other.
	 */
	private String Mobile; // 与卡绑定的手机号码
	private String EncryptedMobile; // 与卡绑定的手机号码（加密的）
	private String OpenSuccessAt; // 开通成功时间（开通中不算）
	private String TerminalInfo; // 终端信息
	private String Caller; // 申请人Id（也就是签约人Id）
	/**
	 * This is a single string whichever channel supplied it; only PayChannel and PayChannelId
	 * record where it came from.
	 */
	private String AgreeNo; // 协议号（联动返回：Body/AgreeNo,易宝返回
							// Body/TransPayRequestID）
	private String OrderID; // 订单号
	private String PayChannelName;// 支付渠道中文名
	/**
	 * PayChannelId is an int while PayChannel is a String. The class does not keep them consistent
	 * with each other or with PayChannelName.
	 */
	private int PayChannelId; // 支付渠道Id
	private String CreateAt;// 创建时间
	private int CreateBy;// 创建者（操作者Id）
	private String UpdateAt; // 更新时间
	private int UpdateBy; // 更新者（操作者Id）
	private String PrivateState; // 发卡信息(与易宝相关的)

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public int getUserID() {
		return UserID;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}

	public String getPayChannel() {
		return PayChannel;
	}

	public void setPayChannel(String payChannel) {
		PayChannel = payChannel;
	}

	public String getBankNo() {
		return BankNo;
	}

	public void setBankNo(String bankNo) {
		BankNo = bankNo;
	}

	public String getBankName() {
		return BankName;
	}

	public void setBankName(String bankName) {
		BankName = bankName;
	}

	public String getBankCardID() {
		return BankCardID;
	}

	public void setBankCardID(String bankCardID) {
		BankCardID = bankCardID;
	}

	public String getEncryptedBankCardID() {
		return EncryptedBankCardID;
	}

	public void setEncryptedBankCardID(String encryptedBankCardID) {
		EncryptedBankCardID = encryptedBankCardID;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getEncryptedMobile() {
		return EncryptedMobile;
	}

	public void setEncryptedMobile(String encryptedMobile) {
		EncryptedMobile = encryptedMobile;
	}

	public String getOpenSuccessAt() {
		return OpenSuccessAt;
	}

	public void setOpenSuccessAt(String openSuccessAt) {
		OpenSuccessAt = openSuccessAt;
	}

	public String getTerminalInfo() {
		return TerminalInfo;
	}

	public void setTerminalInfo(String terminalInfo) {
		TerminalInfo = terminalInfo;
	}

	public String getCaller() {
		return Caller;
	}

	public void setCaller(String caller) {
		Caller = caller;
	}

	public String getAgreeNo() {
		return AgreeNo;
	}

	public void setAgreeNo(String agreeNo) {
		AgreeNo = agreeNo;
	}

	public String getOrderID() {
		return OrderID;
	}

	public void setOrderID(String orderID) {
		OrderID = orderID;
	}

	public String getPayChannelName() {
		return PayChannelName;
	}

	public void setPayChannelName(String payChannelName) {
		PayChannelName = payChannelName;
	}

	public int getPayChannelId() {
		return PayChannelId;
	}

	public void setPayChannelId(int payChannelId) {
		PayChannelId = payChannelId;
	}

	public String getCreateAt() {
		return CreateAt;
	}

	public void setCreateAt(String createAt) {
		CreateAt = createAt;
	}

	public int getCreateBy() {
		return CreateBy;
	}

	public void setCreateBy(int createBy) {
		CreateBy = createBy;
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

	public String getPrivateState() {
		return PrivateState;
	}

	public void setPrivateState(String privateState) {
		PrivateState = privateState;
	}

}
