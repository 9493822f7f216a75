/*
 * Carries the values for one SMS verification step. Its only constructor takes all nine values at
 * once, so every field must be supplied when it is built, though null is accepted. Getters and
 * setters then read and write the same public fields with no checks.
 */
package com.landania.pay.model;

public class SMSCheckEntity {
	public String SecuNo;//签名因子
	public String UsrId;//客户号
	public String Token;//验密token
	public String OrderId;//订单号
	public String BussNo;//银行id
	public String fundAcc;//基金账号
	public String mobile;//手机号
	public String transCode;//交易代码
	public String IssueMode;//下发模式

	/**
	 * Arguments are assigned in parameter order to fields of the same meaning; all nine are
	 * Strings, so passing two of them in swapped positions still compiles.
	 */
	public SMSCheckEntity(String secuNo, String usrId, String token,
			String orderId, String bussNo, String fundAcc, String mobile,
			String transCode, String issueMode) {
		super();
		SecuNo = secuNo;
		UsrId = usrId;
		Token = token;
		OrderId = orderId;
		BussNo = bussNo;
		this.fundAcc = fundAcc;
		this.mobile = mobile;
		this.transCode = transCode;
		IssueMode = issueMode;
	}

	public String getBussNo() {
		return BussNo;
	}

	public String getFundAcc() {
		return fundAcc;
	}

	public String getIssueMode() {
		return IssueMode;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOrderId() {
		return OrderId;
	}

	public String getSecuNo() {
		return SecuNo;
	}

	public String getToken() {
		return Token;
	}

	public String getTransCode() {
		return transCode;
	}

	public String getUsrId() {
		return UsrId;
	}

	public void setBussNo(String bussNo) {
		BussNo = bussNo;
	}

	public void setFundAcc(String fundAcc) {
		this.fundAcc = fundAcc;
	}

	public void setIssueMode(String issueMode) {
		IssueMode = issueMode;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public void setSecuNo(String secuNo) {
		SecuNo = secuNo;
	}

	public void setToken(String token) {
		Token = token;
	}

	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}

	public void setUsrId(String usrId) {
		UsrId = usrId;
	}

	@Override
	public String toString() {
		// Prints every field verbatim, including Token and mobile, so any log that records this
		// object records those values in full.
		return "SMSCheckEntity [SecuNo=" + SecuNo + ", UsrId=" + UsrId
				+ ", Token=" + Token + ", OrderId=" + OrderId + ", BussNo="
				+ BussNo + ", fundAcc=" + fundAcc + ", mobile=" + mobile
				+ ", transCode=" + transCode + ", IssueMode=" + IssueMode + "]";
	}
	
	
}
