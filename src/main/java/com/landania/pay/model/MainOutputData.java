/*
 * Holds one response record as plain strings and lists. Every field is public and also has a
 * getter and setter that read or write that same field with no check, conversion or copy, so
 * direct field access and the accessors can be mixed freely. Amounts, limits, flags, dates and
 * counts are all kept as text, and this class does no parsing or formatting of them. A few fields
 * start as empty strings or empty lists so they read as non-null until overwritten; the rest start
 * as null. No call order is required; any field may be written at any time.
 */
package com.landania.pay.model;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and each field holds
 * its initializer value until a setter or a direct write replaces it.
 */
public class MainOutputData {
	/**
	 * Starts as an empty string, not null, so string calls on a fresh instance work;
	 * setCkhOrderId(null) can still turn it into null.
	 */
	public String ckhOrderId = ""; // 一卡通订单号
	public String messageCode; // 返回码
	public String retCode; // 自定义返回码
	public String retMsg; // 自定义返回码描述
	/**
	 * Stored as a single String, unlike the List fields below, so any item structure inside it is
	 * up to whoever fills it.
	 */
	public String plist; // 集合参数=单条时item

	public String currType; // 币种
	/**
	 * Balance and cash fields are separate texts; setting one leaves the others untouched, and
	 * none is computed from another here.
	 */
	public String balance; // 可用余额
	public String cashBala; // 可取现金额
	public String useBala; // 可用资金
	/**
	 * Limits are text, so comparing two of them as strings orders them by characters, not value:
	 * "900".compareTo("1000") is positive because '9' sorts after '1'. Parse them before
	 * comparing.
	 */
	public String maxAmt; // 单笔限额
	public String minAmt; // 单笔最小交易金额
	public String dayLimit; // 单日限额
	/**
	 * The description is a separate field from dayLimit; changing the limit does not refresh this
	 * text, so a caller that updates one should set both.
	 */
	public String dayLimitText; // 单日限额描述

	/**
	 * Starts as null, unlike codeList and resultSetList, so a getter call on a fresh instance
	 * returns null and must be checked before iterating.
	 */
	public List<BankPayLimitInfo> bankPayLimitList; // 多渠道交易限额
	public String maxLimitAmt; // 渠道优化最高限额
	/**
	 * Also starts as null; an empty channel set and an unset one differ only if the caller stores
	 * an empty list explicitly.
	 */
	public List<String> payChannels; // 可用渠道
	public String openBranch; // 开户行代码
	public String openBranchName; // 开户行
	/**
	 * Time and date default to empty strings, so they read as "" rather than null until a value is
	 * stored.
	 */
	public String transTime = "";
	public String transDate = "";
	public String transCode; // 交易代码
	public String transName; // 交易名称
	public String transNamev; // 业务名称
	public String clientName; // 姓名
	public String clientType;
	public String idType; // 证件类型
	/**
	 * Code and display-name pairs such as idType/idTypeName are independent fields, and nothing
	 * here keeps them consistent with each other.
	 */
	public String idTypeName;
	public String idCode; // 证件号
	public String identType;
	public String identTypeName;
	public String mobile; // 客户预留手机号
	/**
	 * The masked copy is not derived from mobile; setting mobile leaves mobileStar unchanged, so
	 * both must be written by the caller.
	 */
	public String mobileStar; // 客户预留手机号(脱敏)
	public String bankAcc;
	/**
	 * Defaults to "" while bankAcc defaults to null, so before anything is set the masked card
	 * number reads empty and the full one reads null.
	 */
	public String bankAccStar = "";// 脱敏借记卡号
	public String bankList; // 可用银行名称列表
	public String bankName;
	public String bankNo;

	public String reprName; // 法人或负责人的姓名
	public String reprIdType; // 法人或负责人的证件类型
	public String reprIdTypeName;
	public String reprIdCode; // 法人或负责人的证件号

	public String bussNo;
	public String businCode;
	public String businName;

	public String bindMode; // 签约模式
	public String operName; // 经办人名称
	public String operIdCode; // 经办人证件号
	/**
	 * Only the code is stored here; operFlagName is set separately and is not looked up from this
	 * value.
	 */
	public String operFlag; // 是否为经办人办理1-经办/2-代客/3-法人
	public String operFlagName;
	public String issueMode; // 下发方式
	public String usrId; // 客户号
	public String token; // 业务流水号
	public String email; // 邮箱地址
	public String checkIdentOnly; // 证件单一识别
	/**
	 * Defaults to "", so a check for null alone does not tell whether a flag was ever set.
	 */
	public String frozenFlag = ""; // 冻结标志
	/**
	 * Starts as its own empty ArrayList, so callers can add entries through getCodeList() without
	 * a setter call first.
	 */
	public List<Sdk_CodeInfoEntity> codeList = new ArrayList<Sdk_CodeInfoEntity>();
	public String accName; // 开户人姓名
	public String payOrder; // 代收代付标志
	public String outputTime; // 输出间隔
	public String titleName; // 文件标题
	public String assoOrder; // 客户订单号
	public String orderId;
	public String companyName; // 客户公司名称
	public String context;
	public String endDate;
	public String protocolNo; // 托管平台用户编号
	public String time;
	// 托管平台 平台名称
	public String p2pPlatName;
	public String orgPlatSerialNo;// 原始请求系统中的平台流水号
	public String buttonStatus;// 按钮状态0:不可以再次申请 1：可以申请

	public String isHidden; // 是否已经绑定快捷支付
	public String randomForEnc; // 随机因子
	public String secuUrl; // 证书下载地址
	public String secuNo; // 签名因子
	public String returnUrl; // 前台成功回调地址

	public String transferAmt; // 转账方式-转可用金额
	public String transferVol; // 转账方式-转份数
	/**
	 * Fees come as three fixed slots pairing feeNameN with feeN by the same index; a slot left
	 * unused stays null.
	 */
	public String feeName1; // 手续费名字1
	public String feeName2; // 手续费名字2
	public String feeName3; // 手续费名字3
	public String fee1; // 手续费1
	public String fee2; // 手续费2
	public String fee3; // 手续费3
	/**
	 * The old, new and historical mobile numbers are three separate fields; none is copied into
	 * another by this class.
	 */
	public String oldMobile; // 旧手机号
	public String newMobile; // 新手机号
	public String oldMobileReal; // 历史交易时使用的手机号

	public String queryFlag; // 0-非第三方用户；1-第三方用户
	public String buyAmtText; // 买入金额描述
	public String volText; // 份额描述
	/**
	 * This and the loaner and vol fields below default to "", so they serialize or display as
	 * empty text rather than null before being set.
	 */
	public String redAmtText = ""; // 累计分红金额描述
	public String loanerAcc = ""; // 资金托管银行账号
	public String loanerName = ""; // 资金托管银行户名
	public String vol = ""; // 当前保有份额
	public String redirectTime; // 跳转时间

	public String targFundAcc; // 转出方基金账号
	/**
	 * Kept as text, so "13" and "14" are compared as strings, not numbers.
	 */
	public String type; // 13-基金转账 14-基金追加起购
	/**
	 * A count held as text that defaults to "" rather than "0"; parsing it as a number before a
	 * value is stored throws NumberFormatException.
	 */
	public String totalCount = ""; // 总数
	public String amtText = "";
	/**
	 * amt starts as null, while its neighbours amtText and redAmt start as "".
	 */
	public String amt;
	public String redAmt = "";

	/**
	 * Like codeList, starts as an empty list so results can be appended through the getter
	 * straight away.
	 */
	public List<BatchProjectInformation> resultSetList = new ArrayList<>();

	public String fundAcc; // 客户基金账号

	// 批量转托管
	public String actorName; // 联系人姓名
	public String actorIdType;
	public String actorIdCode;
	public String prdCode;
	public String prdName;

	public String authorType; // 授权委托人类型
	public String authorTypeName;
	public String authorName; // 授权委托人姓名
	public String authorNameTitle; // 被授权委托人称呼（如为个人则为姓名，机构则为XX公司（单位）

	/**
	 * Getters return the field exactly as held, including null or the initial empty string; no
	 * default value is substituted here.
	 */
	public String getAccName() {
		return accName;
	}

	public String getActorIdCode() {
		return actorIdCode;
	}

	public String getActorIdType() {
		return actorIdType;
	}

	public String getActorName() {
		return actorName;
	}

	public String getAmt() {
		return amt;
	}

	public String getAmtText() {
		return amtText;
	}

	public String getAssoOrder() {
		return assoOrder;
	}

	public String getAuthorName() {
		return authorName;
	}

	public String getAuthorNameTitle() {
		return authorNameTitle;
	}

	public String getAuthorType() {
		return authorType;
	}

	public String getAuthorTypeName() {
		return authorTypeName;
	}

	public String getBalance() {
		return balance;
	}

	public String getBankAcc() {
		return bankAcc;
	}

	public String getBankAccStar() {
		return bankAccStar;
	}

	public String getBankList() {
		return bankList;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankNo() {
		return bankNo;
	}

	/**
	 * Returns the stored list object itself, or null if none was set; changes made through it are
	 * seen by this instance.
	 */
	public List<BankPayLimitInfo> getBankPayLimitList() {
		return bankPayLimitList;
	}

	public String getBindMode() {
		return bindMode;
	}

	public String getBusinCode() {
		return businCode;
	}

	public String getBusinName() {
		return businName;
	}

	public String getBussNo() {
		return bussNo;
	}

	public String getButtonStatus() {
		return buttonStatus;
	}

	public String getBuyAmtText() {
		return buyAmtText;
	}

	public String getCashBala() {
		return cashBala;
	}

	public String getCheckIdentOnly() {
		return checkIdentOnly;
	}

	public String getCkhOrderId() {
		return ckhOrderId;
	}

	public String getClientName() {
		return clientName;
	}

	public String getClientType() {
		return clientType;
	}

	/**
	 * Returns the same list object the field holds, so adding or removing entries through the
	 * result changes this instance's list.
	 */
	public List<Sdk_CodeInfoEntity> getCodeList() {
		return codeList;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getContext() {
		return context;
	}

	public String getCurrType() {
		return currType;
	}

	public String getDayLimit() {
		return dayLimit;
	}

	public String getDayLimitText() {
		return dayLimitText;
	}

	public String getEmail() {
		return email;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getFee1() {
		return fee1;
	}

	public String getFee2() {
		return fee2;
	}

	public String getFee3() {
		return fee3;
	}

	public String getFeeName1() {
		return feeName1;
	}

	public String getFeeName2() {
		return feeName2;
	}

	public String getFeeName3() {
		return feeName3;
	}

	public String getFrozenFlag() {
		return frozenFlag;
	}

	public String getFundAcc() {
		return fundAcc;
	}

	public String getIdCode() {
		return idCode;
	}

	public String getIdType() {
		return idType;
	}

	public String getIdTypeName() {
		return idTypeName;
	}

	public String getIdentType() {
		return identType;
	}

	public String getIdentTypeName() {
		return identTypeName;
	}

	public String getIsHidden() {
		return isHidden;
	}

	public String getIssueMode() {
		return issueMode;
	}

	public String getLoanerAcc() {
		return loanerAcc;
	}

	public String getLoanerName() {
		return loanerName;
	}

	public String getMaxAmt() {
		return maxAmt;
	}

	public String getMaxLimitAmt() {
		return maxLimitAmt;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public String getMinAmt() {
		return minAmt;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMobileStar() {
		return mobileStar;
	}

	public String getNewMobile() {
		return newMobile;
	}

	public String getOldMobile() {
		return oldMobile;
	}

	public String getOldMobileReal() {
		return oldMobileReal;
	}

	public String getOpenBranch() {
		return openBranch;
	}

	public String getOpenBranchName() {
		return openBranchName;
	}

	public String getOperFlag() {
		return operFlag;
	}

	public String getOperFlagName() {
		return operFlagName;
	}

	public String getOperIdCode() {
		return operIdCode;
	}

	public String getOperName() {
		return operName;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrgPlatSerialNo() {
		return orgPlatSerialNo;
	}

	public String getOutputTime() {
		return outputTime;
	}

	public String getP2pPlatName() {
		return p2pPlatName;
	}

	/**
	 * May return null, because the field has no initializer.
	 */
	public List<String> getPayChannels() {
		return payChannels;
	}

	public String getPayOrder() {
		return payOrder;
	}

	public String getPlist() {
		return plist;
	}

	public String getPrdCode() {
		return prdCode;
	}

	public String getPrdName() {
		return prdName;
	}

	public String getProtocolNo() {
		return protocolNo;
	}

	public String getQueryFlag() {
		return queryFlag;
	}

	public String getRandomForEnc() {
		return randomForEnc;
	}

	public String getRedAmt() {
		return redAmt;
	}

	public String getRedAmtText() {
		return redAmtText;
	}

	public String getRedirectTime() {
		return redirectTime;
	}

	public String getReprIdCode() {
		return reprIdCode;
	}

	public String getReprIdType() {
		return reprIdType;
	}

	public String getReprIdTypeName() {
		return reprIdTypeName;
	}

	public String getReprName() {
		return reprName;
	}

	/**
	 * Returns the live list, so a caller that clears it empties this instance's result set too.
	 */
	public List<BatchProjectInformation> getResultSetList() {
		return resultSetList;
	}

	public String getRetCode() {
		return retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public String getSecuNo() {
		return secuNo;
	}

	public String getSecuUrl() {
		return secuUrl;
	}

	public String getTargFundAcc() {
		return targFundAcc;
	}

	public String getTime() {
		return time;
	}

	public String getTitleName() {
		return titleName;
	}

	public String getToken() {
		return token;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public String getTransCode() {
		return transCode;
	}

	public String getTransDate() {
		return transDate;
	}

	public String getTransName() {
		return transName;
	}

	public String getTransNamev() {
		return transNamev;
	}

	public String getTransTime() {
		return transTime;
	}

	public String getTransferAmt() {
		return transferAmt;
	}

	public String getTransferVol() {
		return transferVol;
	}

	public String getType() {
		return type;
	}

	public String getUseBala() {
		return useBala;
	}

	public String getUsrId() {
		return usrId;
	}

	public String getVol() {
		return vol;
	}

	public String getVolText() {
		return volText;
	}

	/**
	 * Setters store the argument unchanged, including null or blank text; no trimming or
	 * validation happens.
	 */
	public void setAccName(String accName) {
		this.accName = accName;
	}

	public void setActorIdCode(String actorIdCode) {
		this.actorIdCode = actorIdCode;
	}

	public void setActorIdType(String actorIdType) {
		this.actorIdType = actorIdType;
	}

	public void setActorName(String actorName) {
		this.actorName = actorName;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public void setAmtText(String amtText) {
		this.amtText = amtText;
	}

	public void setAssoOrder(String assoOrder) {
		this.assoOrder = assoOrder;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public void setAuthorNameTitle(String authorNameTitle) {
		this.authorNameTitle = authorNameTitle;
	}

	public void setAuthorType(String authorType) {
		this.authorType = authorType;
	}

	public void setAuthorTypeName(String authorTypeName) {
		this.authorTypeName = authorTypeName;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setBankAcc(String bankAcc) {
		this.bankAcc = bankAcc;
	}

	public void setBankAccStar(String bankAccStar) {
		this.bankAccStar = bankAccStar;
	}

	public void setBankList(String bankList) {
		this.bankList = bankList;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
	 * that list show up here.
	 */
	public void setBankPayLimitList(List<BankPayLimitInfo> bankPayLimitList) {
		this.bankPayLimitList = bankPayLimitList;
	}

	public void setBindMode(String bindMode) {
		this.bindMode = bindMode;
	}

	public void setBusinCode(String businCode) {
		this.businCode = businCode;
	}

	public void setBusinName(String businName) {
		this.businName = businName;
	}

	public void setBussNo(String bussNo) {
		this.bussNo = bussNo;
	}

	public void setButtonStatus(String buttonStatus) {
		this.buttonStatus = buttonStatus;
	}

	public void setBuyAmtText(String buyAmtText) {
		this.buyAmtText = buyAmtText;
	}

	public void setCashBala(String cashBala) {
		this.cashBala = cashBala;
	}

	public void setCheckIdentOnly(String checkIdentOnly) {
		this.checkIdentOnly = checkIdentOnly;
	}

	/**
	 * Passing null replaces the empty-string default, after which getCkhOrderId() returns null.
	 */
	public void setCkhOrderId(String ckhOrderId) {
		this.ckhOrderId = ckhOrderId;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	/**
	 * Replaces the initial empty list with the given reference; passing null makes getCodeList()
	 * return null.
	 */
	public void setCodeList(List<Sdk_CodeInfoEntity> codeList) {
		this.codeList = codeList;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setCurrType(String currType) {
		this.currType = currType;
	}

	public void setDayLimit(String dayLimit) {
		this.dayLimit = dayLimit;
	}

	public void setDayLimitText(String dayLimitText) {
		this.dayLimitText = dayLimitText;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setFee1(String fee1) {
		this.fee1 = fee1;
	}

	public void setFee2(String fee2) {
		this.fee2 = fee2;
	}

	public void setFee3(String fee3) {
		this.fee3 = fee3;
	}

	public void setFeeName1(String feeName1) {
		this.feeName1 = feeName1;
	}

	public void setFeeName2(String feeName2) {
		this.feeName2 = feeName2;
	}

	public void setFeeName3(String feeName3) {
		this.feeName3 = feeName3;
	}

	public void setFrozenFlag(String frozenFlag) {
		this.frozenFlag = frozenFlag;
	}

	public void setFundAcc(String fundAcc) {
		this.fundAcc = fundAcc;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public void setIdTypeName(String idTypeName) {
		this.idTypeName = idTypeName;
	}

	public void setIdentType(String identType) {
		this.identType = identType;
	}

	public void setIdentTypeName(String identTypeName) {
		this.identTypeName = identTypeName;
	}

	public void setIsHidden(String isHidden) {
		this.isHidden = isHidden;
	}

	public void setIssueMode(String issueMode) {
		this.issueMode = issueMode;
	}

	public void setLoanerAcc(String loanerAcc) {
		this.loanerAcc = loanerAcc;
	}

	public void setLoanerName(String loanerName) {
		this.loanerName = loanerName;
	}

	public void setMaxAmt(String maxAmt) {
		this.maxAmt = maxAmt;
	}

	public void setMaxLimitAmt(String maxLimitAmt) {
		this.maxLimitAmt = maxLimitAmt;
	}

	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}

	public void setMinAmt(String minAmt) {
		this.minAmt = minAmt;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * Stores whatever masked text it is given; it does not mask mobile itself.
	 */
	public void setMobileStar(String mobileStar) {
		this.mobileStar = mobileStar;
	}

	public void setNewMobile(String newMobile) {
		this.newMobile = newMobile;
	}

	public void setOldMobile(String oldMobile) {
		this.oldMobile = oldMobile;
	}

	public void setOldMobileReal(String oldMobileReal) {
		this.oldMobileReal = oldMobileReal;
	}

	public void setOpenBranch(String openBranch) {
		this.openBranch = openBranch;
	}

	public void setOpenBranchName(String openBranchName) {
		this.openBranchName = openBranchName;
	}

	/**
	 * Stores the code only; operFlagName keeps its previous value unless set as well.
	 */
	public void setOperFlag(String operFlag) {
		this.operFlag = operFlag;
	}

	public void setOperFlagName(String operFlagName) {
		this.operFlagName = operFlagName;
	}

	public void setOperIdCode(String operIdCode) {
		this.operIdCode = operIdCode;
	}

	public void setOperName(String operName) {
		this.operName = operName;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrgPlatSerialNo(String orgPlatSerialNo) {
		this.orgPlatSerialNo = orgPlatSerialNo;
	}

	public void setOutputTime(String outputTime) {
		this.outputTime = outputTime;
	}

	public void setP2pPlatName(String p2pPlatName) {
		this.p2pPlatName = p2pPlatName;
	}

	/**
	 * Stores the reference as given, so an empty list and null stay distinguishable for readers.
	 */
	public void setPayChannels(List<String> payChannels) {
		this.payChannels = payChannels;
	}

	public void setPayOrder(String payOrder) {
		this.payOrder = payOrder;
	}

	public void setPlist(String plist) {
		this.plist = plist;
	}

	public void setPrdCode(String prdCode) {
		this.prdCode = prdCode;
	}

	public void setPrdName(String prdName) {
		this.prdName = prdName;
	}

	public void setProtocolNo(String protocolNo) {
		this.protocolNo = protocolNo;
	}

	public void setQueryFlag(String queryFlag) {
		this.queryFlag = queryFlag;
	}

	public void setRandomForEnc(String randomForEnc) {
		this.randomForEnc = randomForEnc;
	}

	public void setRedAmt(String redAmt) {
		this.redAmt = redAmt;
	}

	public void setRedAmtText(String redAmtText) {
		this.redAmtText = redAmtText;
	}

	public void setRedirectTime(String redirectTime) {
		this.redirectTime = redirectTime;
	}

	public void setReprIdCode(String reprIdCode) {
		this.reprIdCode = reprIdCode;
	}

	public void setReprIdType(String reprIdType) {
		this.reprIdType = reprIdType;
	}

	public void setReprIdTypeName(String reprIdTypeName) {
		this.reprIdTypeName = reprIdTypeName;
	}

	public void setReprName(String reprName) {
		this.reprName = reprName;
	}

	/**
	 * Replaces the default list; entries added to the old list before this call are no longer
	 * reachable from this instance.
	 */
	public void setResultSetList(List<BatchProjectInformation> resultSetList) {
		this.resultSetList = resultSetList;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public void setSecuNo(String secuNo) {
		this.secuNo = secuNo;
	}

	public void setSecuUrl(String secuUrl) {
		this.secuUrl = secuUrl;
	}

	public void setTargFundAcc(String targFundAcc) {
		this.targFundAcc = targFundAcc;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Accepts any text, so a non-numeric count is stored without complaint.
	 */
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public void setTransName(String transName) {
		this.transName = transName;
	}

	public void setTransNamev(String transNamev) {
		this.transNamev = transNamev;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public void setTransferAmt(String transferAmt) {
		this.transferAmt = transferAmt;
	}

	public void setTransferVol(String transferVol) {
		this.transferVol = transferVol;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUseBala(String useBala) {
		this.useBala = useBala;
	}

	public void setUsrId(String usrId) {
		this.usrId = usrId;
	}

	public void setVol(String vol) {
		this.vol = vol;
	}

	public void setVolText(String volText) {
		this.volText = volText;
	}

}
