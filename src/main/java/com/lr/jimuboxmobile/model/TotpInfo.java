/*
 * Holds a user's one-time-password state as a serializable bean: the user ID, a TOTP token, try
 * counts and last-try times for both TOTP and SMS checks, a status string and a version number.
 * The accessors only store and return values; nothing in this class increments, limits or resets
 * the counts.
 */
package com.lr.jimuboxmobile.model;

import java.io.Serializable;

public class TotpInfo implements Serializable {
	/**
	 * The version ID is fixed, and getSerialversionuid exposes it through a static call.
	 */
	private static final long serialVersionUID = -547886648881771045L;
	
	private int UserID;

	private String TOTPToken;

	/**
	 * The try counts default to 0 when unset, and the last-try times are unparsed strings whose
	 * format is not fixed here.
	 */
	private int TOTPTryCount;

	private String TOTPLastTryDate;

	private int SMSTryCount;

	private String SMSLastTryDate;

	private String TOTPStatus;

	private int TOTPVersion;

	public int getUserID() {
		return UserID;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}

	public String getTOTPToken() {
		return TOTPToken;
	}

	public void setTOTPToken(String totpToken) {
		TOTPToken = totpToken;
	}

	public int getTOTPTryCount() {
		return TOTPTryCount;
	}

	public void setTOTPTryCount(int totpTryCount) {
		TOTPTryCount = totpTryCount;
	}

	public String getTOTPLastTryDate() {
		return TOTPLastTryDate;
	}

	public void setTOTPLastTryDate(String totpLastTryDate) {
		TOTPLastTryDate = totpLastTryDate;
	}

	public int getSMSTryCount() {
		return SMSTryCount;
	}

	public void setSMSTryCount(int smsTryCount) {
		SMSTryCount = smsTryCount;
	}

	public String getSMSLastTryDate() {
		return SMSLastTryDate;
	}

	public void setSMSLastTryDate(String smsLastTryDate) {
		SMSLastTryDate = smsLastTryDate;
	}

	public String getTOTPStatus() {
		return TOTPStatus;
	}

	public void setTOTPStatus(String totpStatus) {
		TOTPStatus = totpStatus;
	}

	public int getTOTPVersion() {
		return TOTPVersion;
	}

	public void setTOTPVersion(int totpVersion) {
		TOTPVersion = totpVersion;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	

}
