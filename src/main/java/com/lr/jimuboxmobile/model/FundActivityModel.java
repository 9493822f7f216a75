/*
 * Holds one fund movement record: a From side and a To side, each as an id, username and real
 * name, plus the project, pay order, activity and business types, and a BigDecimal amount. Each
 * accessor only reads or writes its own field. No method checks that the two sides differ or that
 * the amount is positive. The fixed serialVersionUID keeps stored copies readable when fields
 * change in compatible ways.
 */
package com.lr.jimuboxmobile.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class FundActivityModel implements Serializable {

	private static final long serialVersionUID = 5379964130855102709L;
	private int FundActivityID;
	private String PayOrderID;
	private int ProjectID;
	private String ProjectName;
	private int BusinessEntityID;
	/**
	 * The From fields are not linked to one another. Setting FromUserID does not change
	 * FromUsername or FromRealname, so all three must be set together to stay consistent, and the
	 * same holds for the To group.
	 */
	private int FromUserID;
	private String FromUsername;
	private String FromRealname;
	private int ToUserID;
	private String ToUsername;
	private String ToRealname;
	/**
	 * ActivityType and BusinessType are free strings, so any comparison against them is exact and
	 * case-sensitive.
	 */
	private String ActivityType;
	private String BusinessType;
	private BigDecimal Amount;
	private int CreateBy;
	/**
	 * Creation time is kept as unparsed text, next to the int id of its creator.
	 */
	private String CreateAt;

	public int getFundActivityID() {
		return FundActivityID;
	}

	public void setFundActivityID(int fundActivityID) {
		FundActivityID = fundActivityID;
	}

	public String getPayOrderID() {
		return PayOrderID;
	}

	public void setPayOrderID(String payOrderID) {
		PayOrderID = payOrderID;
	}

	public int getProjectID() {
		return ProjectID;
	}

	public void setProjectID(int projectID) {
		ProjectID = projectID;
	}

	public String getProjectName() {
		return ProjectName;
	}

	public void setProjectName(String projectName) {
		ProjectName = projectName;
	}

	public int getBusinessEntityID() {
		return BusinessEntityID;
	}

	public void setBusinessEntityID(int businessEntityID) {
		BusinessEntityID = businessEntityID;
	}

	public int getFromUserID() {
		return FromUserID;
	}

	public void setFromUserID(int fromUserID) {
		FromUserID = fromUserID;
	}

	public String getFromUsername() {
		return FromUsername;
	}

	public void setFromUsername(String fromUsername) {
		FromUsername = fromUsername;
	}

	public String getFromRealname() {
		return FromRealname;
	}

	public void setFromRealname(String fromRealname) {
		FromRealname = fromRealname;
	}

	public int getToUserID() {
		return ToUserID;
	}

	public void setToUserID(int toUserID) {
		ToUserID = toUserID;
	}

	public String getToUsername() {
		return ToUsername;
	}

	public void setToUsername(String toUsername) {
		ToUsername = toUsername;
	}

	public String getToRealname() {
		return ToRealname;
	}

	public void setToRealname(String toRealname) {
		ToRealname = toRealname;
	}

	public String getActivityType() {
		return ActivityType;
	}

	public void setActivityType(String activityType) {
		ActivityType = activityType;
	}

	public String getBusinessType() {
		return BusinessType;
	}

	public void setBusinessType(String businessType) {
		BusinessType = businessType;
	}

	public BigDecimal getAmount() {
		return Amount;
	}

	public void setAmount(BigDecimal amount) {
		Amount = amount;
	}

	public int getCreateBy() {
		return CreateBy;
	}

	public void setCreateBy(int createBy) {
		CreateBy = createBy;
	}

	public String getCreateAt() {
		return CreateAt;
	}

	public void setCreateAt(String createAt) {
		CreateAt = createAt;
	}

}
