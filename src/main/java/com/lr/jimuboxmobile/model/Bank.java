package com.lr.jimuboxmobile.model;

import java.io.Serializable;

/**
 * Fields are public and also have accessors, so writes through either path change the same state;
 * the getters and setters add no checks.
 */
public class Bank implements Serializable {
	public String BankID;
	public String BankName;
	// B2C支付费率
	public float B2CFeeRate;
	// B2B固定费用
	public float B2BFixedFee;
	/**
	 * These three are Boolean objects, not boolean, so they read null when unset, and unboxing one
	 * in a condition throws NullPointerException.
	 */
	public Boolean IsSupportB2C;
	public Boolean IsSupportB2B;
	public Boolean IsSupportCredit;
	public int SeqID;
	public String BankCode;
	public String BankCardId;
	public String CardType;
	
	// 是否可以解绑定
	public boolean CanBeUnbind;
	// 支付渠道
	public int Channel;
	public String HostChannelType;


	public int getChannel() {
		return Channel;
	}

	public void setChannel(int channel) {
		Channel = channel;
	}

	/**
	 * @return the bankID
	 */
	public String getBankID() {
		return BankID;
	}

	/**
	 * @param bankID
	 *            the bankID to set
	 */
	public void setBankID(String bankID) {
		BankID = bankID;
	}

	/**
	 * @return the bankName
	 */
	public String getBankName() {
		return BankName;
	}

	/**
	 * @param bankName
	 *            the bankName to set
	 */
	public void setBankName(String bankName) {
		BankName = bankName;
	}

	/**
	 * String conversion of a Bank yields its BankName, and yields null when BankName is unset.
	 */
	@Override
	public String toString() {
		return BankName;
	}

	/**
	 * @return the b2CFeeRate
	 */
	public float getB2CFeeRate() {
		// B2CFeeRate is a rate and B2BFixedFee a fixed amount, both float, so a value such as 0.1
		// is stored only approximately.
		return B2CFeeRate;
	}

	/**
	 * @param b2cFeeRate
	 *            the b2CFeeRate to set
	 */
	public void setB2CFeeRate(float b2cFeeRate) {
		B2CFeeRate = b2cFeeRate;
	}

	/**
	 * @return the b2BFixedFee
	 */
	public float getB2BFixedFee() {
		return B2BFixedFee;
	}

	/**
	 * @param b2bFixedFee
	 *            the b2BFixedFee to set
	 */
	public void setB2BFixedFee(float b2bFixedFee) {
		B2BFixedFee = b2bFixedFee;
	}

	/**
	 * @return the isSupportB2C
	 */
	public Boolean getIsSupportB2C() {
		return IsSupportB2C;
	}

	/**
	 * @param isSupportB2C
	 *            the isSupportB2C to set
	 */
	public void setIsSupportB2C(Boolean isSupportB2C) {
		IsSupportB2C = isSupportB2C;
	}

	/**
	 * @return the isSupportB2B
	 */
	public Boolean getIsSupportB2B() {
		return IsSupportB2B;
	}

	/**
	 * @param isSupportB2B
	 *            the isSupportB2B to set
	 */
	public void setIsSupportB2B(Boolean isSupportB2B) {
		IsSupportB2B = isSupportB2B;
	}

	/**
	 * @return the isSupportCredit
	 */
	public Boolean getIsSupportCredit() {
		return IsSupportCredit;
	}

	/**
	 * @param isSupportCredit
	 *            the isSupportCredit to set
	 */
	public void setIsSupportCredit(Boolean isSupportCredit) {
		IsSupportCredit = isSupportCredit;
	}

	/**
	 * @return the seqID
	 */
	public int getSeqID() {
		return SeqID;
	}

	/**
	 * @param seqID
	 *            the seqID to set
	 */
	public void setSeqID(int seqID) {
		SeqID = seqID;
	}

	public String getCardType() {
		return CardType;
	}

	public void setCardType(String cardType) {
		CardType = cardType;
	}
	
	public String getBankCardId() {
		return BankCardId;
	}

	public void setBankCardId(String bankCardId) {
		BankCardId = bankCardId;
	}

	public String getBankCode() {
		return BankCode;
	}

	public void setBankCode(String bankCode) {
		BankCode = bankCode;
	}

	/**
	 * CanBeUnbind is a primitive, so an unset value reads false rather than null.
	 */
	public boolean isCanBeUnbind() {
		return CanBeUnbind;
	}

	public void setCanBeUnbind(boolean canBeUnbind) {
		CanBeUnbind = canBeUnbind;
	}

	public String getHostChannelType() {
		return HostChannelType;
	}

	public void setHostChannelType(String hostChannelType) {
		HostChannelType = hostChannelType;
	}
}
