/*
 * Input bean for submitting a new password in the find-password flow, holding thirteen public
 * string fields that start as empty strings, each with a getter and setter over the same field.
 * Its fields are those of Sdk_FindPwdsmsInputEntity plus messageCode and tradePwd. No constructor
 * or toString is declared, so only the implicit no-argument constructor exists.
 */
package com.landania.pay.model;

//输入参数，输入密码
	public class Sdk_FindPwdInputEntity {
		
		public String messageCode =""	;		//短信验证码
		public String issueMode   =""	;		//密码种类
		public String secuNo      =""	;
		public String usrId       =""	;
		public String token       =""	;
		public String orderId     =""	;
		public String transCode   =""	;
		public String fundAcc     =""	;		//资金账号，
		/**
		 * messageTaskId is kept separate from messageCode and nothing here links the two, so a
		 * caller must set both.
		 */
		public String messageTaskId =""	;	//发送短信的时候返回的string
		public String randomForEnc  =""	;	
		public String idCode        =""	;		 	//身份证
		public String mobile        =""	;			//手机
		public String tradePwd      =""	;			//交易密码

		/**
		 * Accessors are listed alphabetically by property name rather than in field order, and
		 * each one reads or writes only its own field.
		 */
		public String getFundAcc() {
			return fundAcc;
		}

		public void setFundAcc(String fundAcc) {
			this.fundAcc = fundAcc;
		}

		public String getIdCode() {
			return idCode;
		}

		public void setIdCode(String idCode) {
			this.idCode = idCode;
		}

		public String getIssueMode() {
			return issueMode;
		}

		public void setIssueMode(String issueMode) {
			this.issueMode = issueMode;
		}

		public String getMessageCode() {
			return messageCode;
		}

		public void setMessageCode(String messageCode) {
			this.messageCode = messageCode;
		}

		public String getMessageTaskId() {
			return messageTaskId;
		}

		public void setMessageTaskId(String messageTaskId) {
			this.messageTaskId = messageTaskId;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public String getRandomForEnc() {
			return randomForEnc;
		}

		public void setRandomForEnc(String randomForEnc) {
			this.randomForEnc = randomForEnc;
		}

		public String getSecuNo() {
			return secuNo;
		}

		public void setSecuNo(String secuNo) {
			this.secuNo = secuNo;
		}

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public String getTradePwd() {
			return tradePwd;
		}

		public void setTradePwd(String tradePwd) {
			this.tradePwd = tradePwd;
		}

		public String getTransCode() {
			return transCode;
		}

		public void setTransCode(String transCode) {
			this.transCode = transCode;
		}

		public String getUsrId() {
			return usrId;
		}

		public void setUsrId(String usrId) {
			this.usrId = usrId;
		}
	
}
