/*
 * Gathers the app's shared settings in static fields. These are integer codes for handler
 * messages, results and operation types; relative .json request paths; Chinese prompt texts; and a
 * password regex. It also holds mutable global state that any class in the process can read and
 * change: the isRunning and ISDEBUG flags, the MERR and PERR strings, and the params request map.
 * The integer codes are grouped by purpose, and several groups reuse the same numbers. A code
 * therefore means something only together with the group it was sent in.
 */
package com.landania.pay.util;

import java.util.HashMap;

public class ConstantValue {
	/**
	 * Mutable global flags; setLogIsShow writes ISDEBUG, but because the field is public it can
	 * also be assigned directly.
	 */
	public static boolean isRunning = true;
	public static Boolean ISDEBUG = false;
	
	public static void setLogIsShow(Boolean flag){
		ISDEBUG=flag;
	}
	
	/**
	 * 请求参数
	 */
	public static HashMap<String, String> params = new HashMap<String, String>();

	/**
	 * These are not final, so they can be reassigned at run time; each starts equal to its own
	 * name.
	 */
	public static String MERR = "MERR";

	public static String PERR = "PERR";

	/**
	 * Result codes 1 to 4 stand for success, failure, cancel and unknown; REQUESTCODE is also 4,
	 * the same as BACKCODEUNKNOWN.
	 */
	public static final int BACKCODESUCCESS = 1;

	public static final int BACKCODEFAIL = 2;

	public static final int BACKCODECANCEL = 3;

	public static final int BACKCODEUNKNOWN = 4;

	public static final int REQUESTCODE = 4;

	/**
	 * These are SMS countdown codes, and each *_OTHER variant below is its base code plus 16. For
	 * example, TIME_RESET is 9 and TIME_RESET_OTHER is 25, and TO_SMS_START_FRONT is 6 and
	 * TO_SMS_START_FRONT_OTHER is 22.
	 */
	public static final int TIME_RESET = 9;

	public static final int TIME_NUMBER_CHANGE = 10;

	public static final int TO_SMS_SPEAK_REQUEST = 11;

	public static final int TO_SMS_START_FRONT = 6;

	public static final int TO_SMS_START = 7;

	public static final int TO_SMS_TIMEOUT = 8;

	public static final int TIME_RESET_OTHER = 25;

	public static final int TIME_NUMBER_CHANGE_OTHER = 26;

	public static final int TO_SMS_SPEAK_REQUEST_OTHER = 27;

	public static final int TO_SMS_START_FRONT_OTHER = 22;

	public static final int TO_SMS_START_OTHER = 23;

	public static final int TO_SMS_TIMEOUT_OTHER = 24;

	/**
	 * 18 is also the value of TO_TRANSCATION_SUCCESS.
	 */
	public static final int TO_SMS_TIMEOUT_FIRST = 18;
	/**
	 * 选择开户支行(select open branch)
	 */

	public static final int GET_OPENBRANCH_INIT = 1101;

	/**
	 * The branch-list codes run from 1101 to 1105 and then 1107 and 1108; no constant here uses
	 * 1106.
	 */
	public static final int GET_OPENBRANCH_REFRESH = 1102;

	public static final int GET_OPENBRANCH_LOAD = 1103;

	public static final int GET_OPENBRANCH_LOAD_COMPLETE = 1104;

	public static final int GET_OPENBRANCH_REFRESH_COMPLETE = 1105;

	public static final int GET_OPENBRANCH_DIALOG_RUNNING = 1108;

	public static final int TO_UNSHOW_SELECT_OPENBRANCH = 1107;

	/**
	 * 14 and 15 are also the values of TO_CARD_UNBIND_SUCCESS and TO_RECHARGE_SUCCESS.
	 */
	public static final int TO_SELECT_OPENBTANCH = 14;

	public static final int TO_SELECT_OPENBTANCH_SUCCESS = 15;

	public static final int VIEWPAGE_CHANGE_DUR_TIME = 5;

	public static final String PROVINCE = "province";

	public static final String CITY = "city";

	public static final String BANKNAME = "bankName";

	public static final int TO_BIND_CARD_SUBMIT = 30;

	/**
	 * Navigation request codes take 0 to 9 (plus TO_MODIFYPWD at 125), and success codes take 11
	 * to 21. These overlap the codes above: TO_RECHARGE 4 equals BACKCODEUNKNOWN, and
	 * TO_INVESTMENT 5 equals VIEWPAGE_CHANGE_DUR_TIME.
	 */
	public static final int TO_CREATE_ACCOUNT_PERSONAL = 0;

	public static final int TO_CREATE_ACCOUNT_COMPANY = 1;

	public static final int TO_MODIFYPWD = 125;

	public static final int TO_CARD_BIND = 2;

	public static final int TO_CARD_BIND_COMPANY = 9;

	public static final int TO_CARD_UNBIND = 3;

	public static final int TO_INVESTMENT = 5;

	public static final int TO_TRANSFEREE = 6;

	public static final int TO_RECHARGE = 4;

	public static final int TO_WITH_DRAW_CASH = 8;

	public static final int TO_TRANSCATION_CANCEL = 7;

	public static final int TO_CREATE_ACCOUNT_PERSONAL_SUCCESS = 11;

	public static final int TO_CREATE_ACCOUNT_COMPANY_SUCCESS = 12;

	public static final int TO_UPPAY_MODE = 13;

	public static final int TO_INVESTMENT_SUCCESS = 16;

	public static final int TO_TRANSFEREE_SUCCESS = 17;

	public static final int TO_TRANSCATION_SUCCESS = 18;

	public static final int TO_WITH_DRAW_CASH_SUCCESS = 19;

	/**
	 * 13 is shared with TO_UPPAY_MODE, so the value alone does not tell the two apart.
	 */
	public static final int TO_CARD_BIND_SUCCESS = 13;

	public static final int TO_CARD_BIND_COMPANY_SUCCESS = 21;

	public static final int TO_RECHARGE_SUCCESS = 15;

	public static final int TO_CARD_UNBIND_SUCCESS = 14;

	public static final int TO_FAILURE = 20;

	/**
	 * 12 repeats TO_CREATE_ACCOUNT_COMPANY_SUCCESS.
	 */
	public static final int TO_NET_TIMEOUT = 12;

	// 获取银行卡信息
	public static final int TO_GET_CARD_INFO_SUCCESS = 201;

	/**
	 * Card-info lookup results use the 201 to 203 range, clear of the smaller codes.
	 */
	public static final int TO_GET_CARD_INFO_SUCCESS_FOR_SUBMIT = 202;

	public static final int TO_GET_CARD_INFO_FAIL = 203;

	/**
	 * 20 and 19 repeat TO_FAILURE and TO_WITH_DRAW_CASH_SUCCESS.
	 */
	public static final int TO_SHOW_SURE_DIALOG_FOR_MOBILE = 20;

	public static final int TO_SHOW_PROTOCOL_SURE_DIALOG = 19;

	public static final int TO_ScrollView_FOCUS_DOWN = 123;

	public static final int TO_SHOWERROR_MSG_PERR_MERR = 121;

	/**
	 * Request paths are relative, with no host and no leading slash, and most name a .json
	 * endpoint. Many flows pair a first-step path with a do-prefixed path for the second step.
	 */
	public static final String RESET_PWD_URL = "tradeBank/trans/resetPassword.json";

	public static final String UPDATE_PHONE_URL = "tradeBank/trans/modifyTelephoneByApp.json";

	public static final String UPDATE_PHONE_CHECK_URL = "tradeBank/trans/modifyTelephoneOnMgrStepTwo.json";

	public static final String UPDATE_PHONE_SETTING_URL = "tradeBank/trans/modifyTelephoneOnMgrStepThree.json";

	// 手机端取回密码,该链接是第一步
	public static final String FIND_PWD_FUNINFO_URL = "tradeBank/trans/findPwdStepOne.json";

	/**
	 * A message code placed among the URL constants; 1130 lies outside the 1101 to 1108 branch
	 * codes.
	 */
	public static final int FIND_PWD_FUNINFO_INIT = 1130;

	/**
	 * FIND_PWD_FUNINFO_URL is step one, FIND_PWD_SMS_URL is step two, and FIND_PWD_URL or
	 * FIND_PWD_NEW_URL is step three, as their paths show.
	 */
	public static final String FIND_PWD_URL = "tradeBank/trans/findPwdStepThree.json";

	public static final String FIND_PWD_NEW_URL = "tradeBank/trans/findPwdStepThreeForMobile.json";

	public static final String FIND_PWD_SMS_URL = "tradeBank/trans/findPwdStepTwo.json";

	public static final String MODIFY_PWD_URL = "tradeBank/trans/modifyPwdStepThreeForMobile.json";

	public static final String GET_BRANCH_URL = "tradeBank/trans/queryBranchListByCityIdAction.json";

	public static final String SMS_CHECK_URL = "tradeBank/trans/sendMsgCode.json";

	public static final String Request_Phone = "tradeBank/trans/messageResendByCust.json";

	public static final String SMS_CHECK_WITH_MOBILE_URL = "tradeBank/trans/sendMsgCodeWithMobile.json";

	/**
	 * User-facing message texts in Chinese.
	 */
	public static final String ERROR_SMS_CHECK = "获取短信验证码出错，请您再试一次！";

	public static final String TIME_OUT = "网络超时";

	public static final String GET_PLAINTEXT_TIME_OUT = "网络超时，请您再试一次！";

	public static final String CONNECTION_TIME_OUT = "网络超时，交易结果未知，请前往网页端查询后再进行后续操作！";

	/**
	 * 轮询
	 */

	public static final String QUERY_STATUS_FOR_SMS_PAY_RECHARGE_URL = "tradeBank/union/serialStatusQuery.json";

	/**
	 * 绑卡setting 请求常量
	 */

	public static final String BIND_CARD_URL = "tradeBank/trans/cardBindForPrivateClient.json";

	/**
	 * The do-prefixed pair of BIND_CARD_URL's path.
	 */
	public static final String BIND_CARD_SUCCESS = "tradeBank/trans/doCardBindForPrivateClient.json";

	/**
	 * 绑卡充值请求地址
	 */
	public static final String BIND_CARD_CHONGZHI = "tradeBank/trans/doCardBindForPrivateClientBindMode1.json";

	public static final String BIND_CARD_CHONGZHI_SUCCESS = "tradeBank/trans/doCardBindForPrivateClientWebPwd.json";

	/**
	 * Same path as TRANS_QUERYBANKINFOACTION_URL below.
	 */
	public static final String BIND_CARD_GET_BANKINFO = "tradeBank/trans/queryBankInfoAction.json";

	public static final String BIND_CARD_GET_BANKBRANCH = "tradeBank/trans/fetchOrgan.json";

	public static final int TRANSFAIL = 115;

	// 交易密码
	public static final String CREATE_PASSWORD = "tradeBank/trans/createPassword.json";

	public static final String CREATE_PASSWROD_SUCCESS = "tradeBank/trans/doCreatePassword.json";

	/**
	 * Password, transfer-application and auction-protocol codes take 273 to 278.
	 */
	public static final int TO_CREATE_PASSWROD = 275;

	public static final int TO_CREATE_PASSWORD_SUCCESS = 276;

	// 交易申请
	public static final String TRANS_APPLY_URL = "tradeBank/trans/transApplyByCust.json";

	public static final String TRANS_APPLY_SUCCESS_URL = "tradeBank/trans/doTransApplyByCust.json";

	public static final int TO_TRANS_APPLY = 277;

	public static final int TO_TRANS_APPLY_SUCCESS = 278;

	// 开户

	public static final String CREATE_ACCOUNT_PERSONAL_URL = "tradeBank/trans/createAccountByCust.json";

	public static final String CREATE_ACCOUNT_PERSONAL_SUCCESS_URL = "tradeBank/trans/doCreateAccountByCust.json";

	/**
	 * These hold the same paths as the personal pair above, so the request path alone does not
	 * separate a company account opening from a personal one.
	 */
	public static final String CREATE_ACCOUNT_COMPANY_RUL = "tradeBank/trans/createAccountByCust.json";

	public static final String CREATE_ACCOUNT_COMPANY_SUCCESS_URL = "tradeBank/trans/doCreateAccountByCust.json";

	// 投资申请

	public static final String INVESTMENT_URL = "tradeBank/trans/investApplyByCust.json";

	public static final String INVESTMENT_SUCCESS_URL = "tradeBank/trans/doInvestApplyByCust.json";

	// 基金投资

	public static final String INVEST_FUND_URL = "tradeBank/trans/investFundByCust.json";

	public static final String INVEST_FUND_SUCCESS_URL = "tradeBank/trans/doInvestFundByCust.json";

	// 认购

	public static final String AUCTION_PROTOCOL = "tradeBank/trans/auctionProtocolByCust.json";

	public static final String AUCTION_PROTOCOL_SUCCESS = "tradeBank/trans/doAuctionProtocolByCustWithoutSms.json";

	// 认购协议

	public static final int TO_AUCTION_PROTOCOL = 273;

	public static final int TO_AUCTION_PROTOCOL_SUCCESS = 274;

	// 批量转让

	public static final String BATCHTRANFERTRADEBYCUST_URL = "tradeBank/trans/batchTranferTradeByCust.json";

	public static final String BATCHTRANFERTRADEBYCUST_SUCCESS_URL = "tradeBank/trans/doBatchTranferTradeWithoutSms.json";

	/**
	 * Operation-type codes mostly fall between 101 and 124, with TO_RESET_PRI_FOR_MOBILE (21)
	 * placed among them. INVESTFUND 117 and BATCHTRANFERTRADE 116 equal
	 * TO_UPPAY_GET_REQUESTPHONE_FAIL and TO_UPPAY_GET_REQUESTPHONE_SUCCESS.
	 * OPENACCOUNT_BIND_CARD_PRI 121 equals TO_SHOWERROR_MSG_PERR_MERR.
	 */
	public static final int ASSGINS = 108;

	public static final int INVESTMENT = 107;

	public static final int OPENACCOUNT = 101;

	public static final int OPENACCOUNT_BIND_CARD_PRI = 121;

	public static final int OPENACCOUNT_BIND_CARD_PUB = 123;

	public static final int OPENCOMPANYACCOUNT = 102;

	public static final int TRANSACTIONUNDO = 109;

	public static final int DRAWCASH = 110;

	public static final int AUCTIONPROTOCOL = 111;

	public static final int CANCELACCOUNT = 124;

	public static final int CREATEPASSWORDPRI = 112;

	public static final int CREATEPASSWORDPUB = 122;

	public static final int RECHARGE = 106;

	public static final int TO_RESETPWD = 120;

	public static final int TRANSAPPLY = 113;

	public static final int TRANSSUCCESS = 114;

	public static final int TO_UPPAY_GET_REQUESTPHONE_SUCCESS = 116;

	/**
	 * 21 repeats TO_CARD_BIND_COMPANY_SUCCESS.
	 */
	public static final int TO_RESET_PRI_FOR_MOBILE = 21;

	public static final int TO_UPPAY_GET_REQUESTPHONE_FAIL = 117;

	public static final int BINDCARD = 103;

	public static final int BINDCARDCOMPANY = 104;

	public static final int NOTBINDCARD = 105;

	public static final int INVESTFUND = 117;

	public static final int BATCHTRANFERTRADE = 116;

	public static final int UPDATEPHONE = 118;

	public static final int UPDATEPHONECHECKSUCESS = 119;

	/**
	 * This path and QUERY_STATUS_FOR_SMS_PAY_RECHARGE_URL sit under tradeBank/union/ instead of
	 * tradeBank/trans/.
	 */
	public static final String DO_CONFIRM_FOR_RECHARGE_URL = "tradeBank/union/asynPayConfirm.json";

	public static final String SEND_SMS_fOR_RECHARGE_URL = "tradeBank/trans/doRechargeOnPay.json";

	public static final String RECHARGE_URL = "tradeBank/trans/rechargeOnPay.json";

	public static final String RECHARGE_SUCCESS_RUL = "tradeBank/trans/doRechargeOnLineWithoutSms.json";

	/**
	 * 正则
	 */
	public static final String PWDCOMPLEXITY = "(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}";

	/**
	 * Used with String.matches, PWDCOMPLEXITY accepts exactly the strings made only of ASCII
	 * letters and digits that contain at least one of each. For example, "a1" and "1ab" pass,
	 * while "abc" and "ab-1" fail. The pattern places no limit on length.
	 */
	public static final String PASSWORD_ERROR = "交易密码格式不对！ 最少6位且数字和字母的组合";

	public static final String WITH_DRAW_CASH_URL = "tradeBank/trans/withdrawCashApplyByCust.json";

	public static final String WITH_DRAW_CASH_SUCCESS = "tradeBank/trans/doWithdrawCashApplyByCustWithoutSms.json";

	public static final String TRANSACTION_CANCEL_URL = "tradeBank/trans/cancelApplyByCust.json";

	public static final String TRANSACTION_CANCEL_SUCCESS_URL = "tradeBank/trans/doCancelApplyByCust.json";

	public static final String DO_PROTOCOL_CONFIRM = "tradeBank/trans/doProtocolConfirm.json";

	public static final String TRANSFEREE_URL = "tradeBank/trans/transferApplyByCust.json";

	/**
	 * Ends in a slash and names no file, which makes it a path prefix rather than an endpoint.
	 */
	public static final String Agree = "tradeBank/protocol/";

	public static final String TRANSFEREE_SUCCESS_URL = "tradeBank/trans/doTransferApplyByCust.json";

	public static final String CARD_BIND_COMPANY_URL = "tradeBank/trans/cardBindForCorpClient.json";

	public static final String CARD_BIND_COMPANY_SUCCESS = "tradeBank/trans/doCardBindForCorpClientWithSms.json";

	public static final String CARD_UNBIND_URL = "tradeBank/trans/unbindCardOnLine.json";

	public static final String CARD_UNBIND_SUCCESS_URL = "tradeBank/trans/doUnbindCardOnLine.json";

	public static final String CANCEL_ACCOUNT_URL = "tradeBank/trans/cancleFundAccByCust.json";

	public static final String CANCEL_ACCOUNT_SUCCESS_URL = "tradeBank/trans/doCancleFundAccByCust.json";

	public static final String TRANS_QUERYBANKINFOACTION_URL = "tradeBank/trans/queryBankInfoAction.json";

	public static final String NO_INTERNET = "当前无网络，请您联网！";

	public static final String NO_RESPONSE = "连接失败，请稍后再试！";

	public static final String NOT_NULL_MOBILE = "您还没有输入手机号码！";

	public static final String NOT_NULL_CLIENT_NAME = "您还没有输入公司名称！";

	public static final String NOT_NULL_COMPANY_ID_CODE = "您还没有输入企业证件代码！";

	public static final String NOT_NULL_EMAIL = "您还没有输入常用邮箱！";

	public static final String NOT_NULL_IDCODE = "您还没有输入证件号码！";

	public static final String NOT_NULL_REALNAME = "您还没有输入真实姓名！";

	public static final String NOT_NULL_REPR_IDCODE = "您还没有输入法人证件号码！";

	public static final String NOT_NULL_REPR_IDTYPE = "您还没有选择法人证件类型！";

	public static final String NOT_NULL_REPR_NAME = "您还没有输入法人姓名！";

	public static final String NOT_NULL_SMS = "您还没有输入短信验证码！";

	/**
	 * Parameter key names, not paths.
	 */
	public static final String IDTYPE = "idType";

	public static final String BINDMODE = "bindMode";

	/**
	 * The open-account-with-card flow uses one first-step path and an SMS validation path. It then
	 * uses separate completion paths for private and corporate accounts.
	 */
	public static final String OPEN_ACCOUNT_BIND_CARD_URL = "tradeBank/trans/createAccountWithCard.json";

	public static final String OPEN_ACCOUNT_PHONE_SMS_CHECK_URL = "tradeBank/trans/validateSMSCodeByPage.json";

	public static final String OPEN_ACCOUNT_BIND_CARD_SUCCESS_PRI_URL = "tradeBank/trans/doCreateAccountWithCardForPrivate.json";

	public static final String OPEN_ACCOUNT_BIND_CARD_SUCCESS_PUB_URL = "tradeBank/trans/doCreateAccountWithCardForCorp.json";

}
