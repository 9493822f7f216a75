/*
 * A serializable holder for one account's profile, verification flags, balances, payment-channel
 * and referral details, and investment totals. Every field is public and also has a getter and
 * setter that read or write it directly with no checks, so callers can use either way and get the
 * same state. Boolean and Integer wrapper fields and all BigDecimal fields are null until set,
 * while primitive int and boolean fields start at 0 and false. Timestamps are kept as plain
 * strings and never parsed here.
 */
package com.lr.jimuboxmobile.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class User implements Serializable{
	/**
	 * Fixed version id for Java serialization: as long as it stays the same, serialized User
	 * objects still deserialize after compatible field changes; changing it makes older serialized
	 * instances fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -6988247823844924078L;
	public int UserID;
	public String UserName;
	public String NickName;
	public String UserType;
	/**
	 * Wrapper Boolean, so it can be null as well as true or false; unboxing it in a condition
	 * while it is unset throws NullPointerException.
	 */
	public Boolean BorrowPermission;
	public String Mobile;
	public String Email;
	public String IdType;
	public String IdCard;
	public String RealName;
	
	public String EmailStatus;
	/**
	 * Date-like values such as this one are stored as raw strings, with no format enforced by this
	 * class.
	 */
	public String EmailVerifyAt;
	public Boolean IdCardIsVerified;
	public Boolean IdCardIsReVerified;
	public String IdCardVerifyAt;
	public Boolean MobileIsVerified;
	public String MobileVerifyAt;
	public String RegisterAt;
	/**
	 * Primitive int, so an unset status reads as 0 and cannot be told apart from an explicit 0.
	 */
	public int AutoInvestmentStatus;

	public String LoginAt;
	/**
	 * Nullable Boolean like the verification flags above, so callers must handle null before
	 * unboxing.
	 */
	public Boolean IsValid;
	
	/**
	 * Monetary values use BigDecimal to avoid binary rounding; each stays null until assigned, so
	 * arithmetic on an unset balance throws NullPointerException.
	 */
	public BigDecimal AvaliableBalance;
	public BigDecimal FrozenBalance;
	public BigDecimal AccountBalance;
	public BigDecimal PnrAccountBalance;
	/**
	 * These flags are primitive booleans, unlike the Boolean wrappers above, so they default to
	 * false and are never null.
	 */
	public boolean IsOpenPayUser;
	public boolean IsOpenCmbcUser;
	public boolean IsActivateCmbc;
	public String OpenPayUserAt;
	public String PayUserID;
	public String PayUserCustID;
	/**
	 * Integer rather than int, so null can stand for "no value" instead of 0.
	 */
	public Integer RecommendBy;
	public String RecommendAt;
	public String RecommendMode;
	public String RecommendCode;
	public String QuickBankName;
	public String QuickBankCode;
	public String QuickBankCardId;
	
	/**
	 * Same field as getIsOpenPayUser and setIsOpenPayUser further down; the two accessor pairs are
	 * interchangeable and both read or write IsOpenPayUser.
	 */
	public boolean isOpenPayUser() {
		return IsOpenPayUser;
	}
	public void setOpenPayUser(boolean isOpenPayUser) {
		IsOpenPayUser = isOpenPayUser;
	}
	public boolean getIsOpenCmbcUser() {
		return IsOpenCmbcUser;
	}
	public void setOpenCmbcUser(boolean isOpenCmbcUser) {
		IsOpenCmbcUser = isOpenCmbcUser;
	}
	public boolean getIsActivateCmbc() {
		return IsActivateCmbc;
	}
	public void setActivateCmbc(boolean isActivateCmbc) {
		IsActivateCmbc = isActivateCmbc;
	}
	public int getAutoInvestmentStatus() {
		return AutoInvestmentStatus;
	}
	public void setAutoInvestmentStatus(int autoInvestmentStatus) {
		AutoInvestmentStatus = autoInvestmentStatus;
	}
	public String getQuickBankName() {
		return QuickBankName;
	}
	public void setQuickBankName(String quickBankName) {
		QuickBankName = quickBankName;
	}
	public String getQuickBankCode() {
		return QuickBankCode;
	}
	public void setQuickBankCode(String quickBankCode) {
		QuickBankCode = quickBankCode;
	}
	public String getQuickBankCardId() {
		return QuickBankCardId;
	}
	public void setQuickBankCardId(String quickBankCardId) {
		QuickBankCardId = quickBankCardId;
	}
	public String getRecommendCode() {
		return RecommendCode;
	}
	public void setRecommendCode(String recommendCode) {
		RecommendCode = recommendCode;
	}
	/**
	 * UserID is a primitive int, so a User that was never filled in reports 0 here.
	 */
	public int getUserID() {
		return UserID;
	}
	public void setUserID(int userID) {
		UserID = userID;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getNickName() {
		return NickName;
	}
	public void setNickName(String nickName) {
		NickName = nickName;
	}
	public String getUserType() {
		return UserType;
	}
	public void setUserType(String userType) {
		UserType = userType;
	}
	public Boolean getBorrowPermission() {
		return BorrowPermission;
	}
	public void setBorrowPermission(Boolean borrowPermission) {
		BorrowPermission = borrowPermission;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getIdType() {
		return IdType;
	}
	public void setIdType(String idType) {
		IdType = idType;
	}
	public String getIdCard() {
		return IdCard;
	}
	public void setIdCard(String idCard) {
		IdCard = idCard;
	}
	public String getRealName() {
		return RealName;
	}
	public void setRealName(String realName) {
		RealName = realName;
	}
	public String getEmailStatus() {
		return EmailStatus;
	}
	public void setEmailStatus(String emailStatus) {
		EmailStatus = emailStatus;
	}
	public String getEmailVerifyAt() {
		return EmailVerifyAt;
	}
	public void setEmailVerifyAt(String emailVerifyAt) {
		EmailVerifyAt = emailVerifyAt;
	}
	public Boolean getIdCardIsVerified() {
		return IdCardIsVerified;
	}
	public void setIdCardIsVerified(Boolean idCardIsVerified) {
		IdCardIsVerified = idCardIsVerified;
	}
	public Boolean getIdCardIsReVerified() {
		return IdCardIsReVerified;
	}
	public void setIdCardIsReVerified(Boolean idCardIsReVerified) {
		IdCardIsReVerified = idCardIsReVerified;
	}
	public String getIdCardVerifyAt() {
		return IdCardVerifyAt;
	}
	public void setIdCardVerifyAt(String idCardVerifyAt) {
		IdCardVerifyAt = idCardVerifyAt;
	}
	public Boolean getMobileIsVerified() {
		return MobileIsVerified;
	}
	public void setMobileIsVerified(Boolean mobileIsVerified) {
		MobileIsVerified = mobileIsVerified;
	}
	public String getMobileVerifyAt() {
		return MobileVerifyAt;
	}
	public void setMobileVerifyAt(String mobileVerifyAt) {
		MobileVerifyAt = mobileVerifyAt;
	}
	public String getRegisterAt() {
		return RegisterAt;
	}
	public void setRegisterAt(String registerAt) {
		RegisterAt = registerAt;
	}
	public String getLoginAt() {
		return LoginAt;
	}
	public void setLoginAt(String loginAt) {
		LoginAt = loginAt;
	}
	public Boolean getIsValid() {
		return IsValid;
	}
	public void setIsValid(Boolean isValid) {
		IsValid = isValid;
	}
	public BigDecimal getAvaliableBalance() {
		return AvaliableBalance;
	}
	public void setAvaliableBalance(BigDecimal avaliableBalance) {
		AvaliableBalance = avaliableBalance;
	}
	public BigDecimal getFrozenBalance() {
		return FrozenBalance;
	}
	public void setFrozenBalance(BigDecimal frozenBalance) {
		FrozenBalance = frozenBalance;
	}
	public BigDecimal getAccountBalance() {
		return AccountBalance;
	}
	public void setAccountBalance(BigDecimal accountBalance) {
		AccountBalance = accountBalance;
	}
	/**
	 * Second getter for IsOpenPayUser, returning exactly what isOpenPayUser returns.
	 */
	public boolean getIsOpenPayUser() {
		return IsOpenPayUser;
	}
	public void setIsOpenPayUser(boolean isOpenPayUser) {
		IsOpenPayUser = isOpenPayUser;
	}
	public String getOpenPayUserAt() {
		return OpenPayUserAt;
	}
	public void setOpenPayUserAt(String openPayUserAt) {
		OpenPayUserAt = openPayUserAt;
	}
	public String getPayUserID() {
		return PayUserID;
	}
	public void setPayUserID(String payUserID) {
		PayUserID = payUserID;
	}
	public String getPayUserCustID() {
		return PayUserCustID;
	}
	public void setPayUserCustID(String payUserCustID) {
		PayUserCustID = payUserCustID;
	}
	public Integer getRecommendBy() {
		return RecommendBy;
	}
	public void setRecommendBy(Integer recommendBy) {
		RecommendBy = recommendBy;
	}
	public String getRecommendAt() {
		return RecommendAt;
	}
	public void setRecommendAt(String recommendAt) {
		RecommendAt = recommendAt;
	}
	public String getRecommendMode() {
		return RecommendMode;
	}
	public void setRecommendMode(String recommendMode) {
		RecommendMode = recommendMode;
	}

	/**
	 * Investment totals are declared after the accessors but are ordinary instance fields,
	 * serialized with the rest; like the balances they are null until set.
	 */
	public BigDecimal TotalInterestsPaied;
	public BigDecimal TotalInterestsNoPay;
	public BigDecimal TotalPrincipalsNoPay;
	public BigDecimal TotalInvestments;
	
	public BigDecimal getTotalInterestsPaied() {
		return TotalInterestsPaied;
	}
	public void setTotalInterestsPaied(BigDecimal totalInterestsPaied) {
		TotalInterestsPaied = totalInterestsPaied;
	}
	public BigDecimal getTotalInterestsNoPay() {
		return TotalInterestsNoPay;
	}
	public void setTotalInterestsNoPay(BigDecimal totalInterestsNoPay) {
		TotalInterestsNoPay = totalInterestsNoPay;
	}
	public BigDecimal getTotalPrincipalsNoPay() {
		return TotalPrincipalsNoPay;
	}
	public void setTotalPrincipalsNoPay(BigDecimal totalPrincipalsNoPay) {
		TotalPrincipalsNoPay = totalPrincipalsNoPay;
	}
	public BigDecimal getTotalInvestments() {
		return TotalInvestments;
	}
	public void setTotalInvestments(BigDecimal totalInvestments) {
		TotalInvestments = totalInvestments;
	}
	/**
	 * Accessors for the PnrAccountBalance field declared with the other balances.
	 */
	public BigDecimal getPnrAccountBalance() {
		return PnrAccountBalance;
	}
	public void setPnrAccountBalance(BigDecimal pnrAccountBalance) {
		PnrAccountBalance = pnrAccountBalance;
	}
	
}
