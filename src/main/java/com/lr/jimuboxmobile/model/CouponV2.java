/*
 * Models one coupon as the client sees it: id, name, type, dates, amount or rate values, usage and
 * availability flags, owner, and two client-side flags for list selection and for whether the use
 * check runs locally. Every member is a plain accessor with no checks or derived values, so any
 * rule about type, dates or amounts lives in calling code.
 */
package com.lr.jimuboxmobile.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 优惠券V2
 * 
 */
public class CouponV2 implements Serializable {


	/**
	 * The class defines these three type constants, but setType accepts any string, including
	 * null, and nothing in this class compares Type against them.
	 */
	public static final String COUPON_TYPE_CASH="CASH"; //现金券
	public static final String COUPON_TYPE_CASH_CONDITION="CASH_CONDITION"; //满减券
	public static final String COUPON_TYPE_PRIORBUY="PRIORBUY"; //加息券


	/**
	 * Nothing here keeps this lowercase userid in step with the User object stored further down;
	 * each is set on its own.
	 */
	private int userid;

    //优惠券id
    private String Id;
    // 优惠券名称
    private String DisplayName;
	// 优惠券描述
	private String Description;

	// 优惠券类型
	private String Type;
	// 是否已经使用
	private boolean IsUsed;
    // 优惠券生效时间
    private String StartDate;
    // 优惠券过期时间
    private String EndDate;
    /**
     * Kept beside EndDate with no link between the two; each must be set separately.
     */
    private String EndDateString;
    // 创建时间
    private String CreationDate;
    // 优惠券使用时间
    private String UseDate;
    // 优惠券销毁时间
    private String DestroyDate;

    // 如果是现金券，则是现金券金额，如果是满减券，则是满减金额
    private BigDecimal Amount;
    //加息券、满减券拥有的属性
    // 加息券能够额外加上多少收益利率
    private BigDecimal Rate;
    //加息券拥有的属性
    // 加息券当前的原始利率
    private BigDecimal OriginalRate;
    // 如果是收益券，则表示适用的金额范围的下边界，否则没有这个属性
    private BigDecimal FromRate;
    // 如果是收益券，则表示适用的金额范围的上边界，否则没有这个属性
    private BigDecimal ToRate;
    // 优惠券可使用天数
    private int RecommendedValidDays;

	// 优惠券是否有效
	private boolean IsAvailable;
	// 是否在列表中选中
	private boolean isSelected=false;

    //是否把能否使用的判断放在客户端
    private boolean clientCanUse=false;
	// 优惠券来源
	private String SourceDescription;
    // 优惠券所属用户
    private User User;

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	/**
	 * Boolean accessors use isX and setX without the Is prefix, so bean tools see used and
	 * available while the fields keep the names IsUsed and IsAvailable.
	 */
	public boolean isUsed() {
		return IsUsed;
	}

	public void setUsed(boolean used) {
		IsUsed = used;
	}

	/**
	 * Serializing a coupon also serializes User, which is serializable as well.
	 */
	public User getUser() {
		return User;
	}

	public void setUser(User user) {
		User = user;
	}

	public String getStartDate() {
		return StartDate;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public String getEndDateString() {
		return EndDateString;
	}

	public void setEndDateString(String endDateString) {
		EndDateString = endDateString;
	}

	public String getCreationDate() {
		return CreationDate;
	}

	public void setCreationDate(String creationDate) {
		CreationDate = creationDate;
	}

	public String getUseDate() {
		return UseDate;
	}

	public void setUseDate(String useDate) {
		UseDate = useDate;
	}

	public String getDestroyDate() {
		return DestroyDate;
	}

	public void setDestroyDate(String destroyDate) {
		DestroyDate = destroyDate;
	}

	/**
	 * Amount and the rate fields are BigDecimal and stay null until set, so arithmetic on them
	 * must check for null first.
	 */
	public BigDecimal getAmount() {
		return Amount;
	}

	public void setAmount(BigDecimal amount) {
		Amount = amount;
	}

	public BigDecimal getRate() {
		return Rate;
	}

	public void setRate(BigDecimal rate) {
		Rate = rate;
	}

	public BigDecimal getOriginalRate() {
		return OriginalRate;
	}

	public void setOriginalRate(BigDecimal originalRate) {
		OriginalRate = originalRate;
	}

	public BigDecimal getFromRate() {
		return FromRate;
	}

	public void setFromRate(BigDecimal fromRate) {
		FromRate = fromRate;
	}

	public BigDecimal getToRate() {
		return ToRate;
	}

	public void setToRate(BigDecimal toRate) {
		ToRate = toRate;
	}

	/**
	 * Reads as 0 when never set.
	 */
	public int getRecommendedValidDays() {
		return RecommendedValidDays;
	}

	public void setRecommendedValidDays(int recommendedValidDays) {
		RecommendedValidDays = recommendedValidDays;
	}

	public boolean isAvailable() {
		return IsAvailable;
	}

	public void setAvailable(boolean available) {
		IsAvailable = available;
	}

	public String getSourceDescription() {
		return SourceDescription;
	}

	public void setSourceDescription(String sourceDescription) {
		SourceDescription = sourceDescription;
	}

	/**
	 * Selection state is only stored here; toggling it changes nothing else in the coupon.
	 */
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

    /**
     * Starts false from its field initializer, and the class itself runs no use check based on it.
     */
    public boolean isClientCanUse() {
        return clientCanUse;
    }

    public void setClientCanUse(boolean clientCanUse) {
        this.clientCanUse = clientCanUse;
    }
}
