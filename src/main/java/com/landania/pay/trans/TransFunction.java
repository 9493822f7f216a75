/*
 * Turns each account, card, password and fund operation into one POST to a path appended to the
 * configured "URL" property, then opens PayMainActivity for a result, carrying the raw reply and a
 * page code. Each network method runs the same steps in order: check connectivity, log, show a
 * loading dialog, post the caller's input under the single key "context", and handle the reply in
 * an anonymous Sdk_ResponseListener. On success the reply is parsed to read its type: "S" selects
 * the operation's own page code and anything else selects 115. On failure, CommonHelper fills the
 * extras with code 115. The activity passed in is shared by the dialog, the request and the
 * launch, and it receives the outcome in onActivityResult under a request code fixed for each
 * operation.
 */
package com.landania.pay.trans;

import sdk.common.util.helper.CommonHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.MainOutputData;
import com.landania.pay.model.Sdk_CreatePasswordEntity;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.model.Sdk_InvestFundEntity;
import com.landania.pay.ui.PayMainActivity;
import com.landania.pay.util.DialogLoadingUtil;
import com.landania.pay.util.HttpUtils;
import com.landania.pay.util.Tool;

import java.util.HashMap;

/**
 * 交易方法执行
 */
public class TransFunction implements TransInterface {

	/**
	 * Hands the caller's input straight to Tool.setServerSetting for this activity, with no
	 * network call and no check of the value; getRunServerIndex is the matching read through
	 * Tool.getServerSetting.
	 */
	@Override
	public void SelectRunServer(Activity activity, String input) {
		Tool.setServerSetting(activity, input);
	}
	

	/**
	 * Posts a phone number change. An "S" reply opens page 118 and any other reply opens page 115.
	 * Both outcomes and the failure callback launch under request code 118, so the caller's
	 * onActivityResult sees 118 whatever happened.
	 */
	@Override
	public void UpdatePhoneNumber(final Activity activity, String input) {
		// With no connection the method only shows a toast and returns: no dialog, no request and
		// no launch, so the caller gets no onActivityResult for this attempt and must not wait for
		// one.
		if (Tool.isConnectedNow(activity) == false) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG).show();
			return;
		}
		// The log and the post each build the address by appending a relative path to the "URL"
		// property with no separator added, so the configured base has to supply any trailing
		// slash itself.
		Tool.showLog("正在进行手机号修改 =" + Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/modifyTelephoneByApp.json");
		// Shown before the post so that it covers the whole round trip; onSuccess hides it again
		// before it parses the reply.
		DialogLoadingUtil.showDialog(activity, "正在进行手机号修改");
		// The server receives one form field, "context", which holds the input string exactly as
		// the caller passed it; this method never reads or checks the input.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("context", input);
		// activity must be final because the anonymous listener below captures it for hiding the
		// dialog, building the intent and calling startActivityForResult.
		HttpUtils.doPost(activity, Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/modifyTelephoneByApp.json", params, new Sdk_ResponseListener() {

			// Receives the raw reply body. It is parsed only to read its type, and it is also
			// forwarded whole as the "jsondata" extra, so PayMainActivity gets the full reply and
			// not just the field read here.
			@Override
			public void onSuccess(String response) {
				Tool.showLog("正在进行手机号修改:" + response);

				// Hidden before parsing and launching, so the loading dialog is already gone when
				// PayMainActivity comes up.
				DialogLoadingUtil.hideDialog(activity);
				// Only the type field of the parsed object is read. Because the comparison puts
				// the literal "S" first, a null type causes no exception and falls into the 115
				// branch.
				MainOutputData data = JSON.parseObject(response, MainOutputData.class);
				Intent intent = new Intent(activity, PayMainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("jsondata", response);
				// For example, type "S" gives page 118, while "F", an empty string or a missing
				// type all give 115, which is the same code the failure callback uses.
				if ("S".equals(data.getType()) == false) {
					Tool.showLog("解密失败，进入失败界面");
					bundle.putInt("type", 115);
				} else {
					Tool.showLog("进入发起客户交易页面");
					bundle.putInt("type", 118);
				}
				intent.putExtras(bundle);
				// The request code 118 here is the same value as the success page code;
				// onActivityResult has to match on 118 for both outcomes.
				activity.startActivityForResult(intent, 118);
				}
			// Launches the same activity under the same request code as onSuccess. The caller
			// therefore cannot use the request code to tell a transport failure from a reply whose
			// type was not "S"; only the extras differ.
			@Override
			public void onFail(String errorCode, String errorMsg) {

				// The failure path has no response body. Its extras are built through CommonHelper
				// from a fixed message, and errorCode and errorMsg only reach the error log.
				Sdk_FailureEntity failureEntity = CommonHelper.failureEntity(activity, "解密失败，进入失败界面");

				Intent intent = new Intent(activity, PayMainActivity.class);

				Bundle bundle = new Bundle();

				CommonHelper.logError("错误代码:", errorCode, ",", errorMsg, failureEntity);

				CommonHelper.putFailure(failureEntity, bundle, "jsondata", "type", 115);

				// Only the failure path sets "title", here to 115. Launches from onSuccess carry
				// no "title" extra at all.
				bundle.putInt("title", 115);

				intent.putExtras(bundle);
				activity.startActivityForResult(intent, 118);
			}
		});
	}
	
	/**
	 * Posts to transferApplyByCust.json. An "S" reply maps to page 108 and anything else to 115,
	 * and both callbacks launch under request code 6.
	 */
	@Override
	public void assgins(final Activity activity, String input) {
		// The same offline guard as in every network method here: a toast and an early return,
		// with no dialog and no result delivered to the caller.
		if (Tool.isConnectedNow(activity) == false) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG).show();
			return;
		}
		Tool.showLog("受让交易=" + Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/transferApplyByCust.json");
		DialogLoadingUtil.showDialog(activity, "正在进行受让交易");
		HashMap<String, String> params = new HashMap<String, String>();
		// The input goes out unchanged as the single "context" field; nothing in this method
		// inspects it.
		params.put("context", input);
		HttpUtils.doPost(activity, Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/transferApplyByCust.json", params, new Sdk_ResponseListener() {

					@Override
					public void onSuccess(String response) {
						Tool.showLog("正在进行受让交易:" + response);

						DialogLoadingUtil.hideDialog(activity);
						MainOutputData data = JSON.parseObject(response, MainOutputData.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", response);
						// reCode is assigned in both branches before its one read, so Java's
						// definite-assignment rule lets it go without an initial value. Adding a
						// branch that skips the assignment would stop this from compiling.
						int reCode;
						if ("S".equals(data.getType()) == false) {
							Tool.showLog("解密失败，进入失败界面");
							reCode = 115;
						} else {
							Tool.showLog("进入受让交易页面");
							reCode = 108;
						}
						bundle.putInt("type", reCode);
						intent.putExtras(bundle);
						// Request code 6 differs from page code 108, unlike UpdatePhoneNumber
						// where both are 118, so onActivityResult has to look for 6.
						activity.startActivityForResult(intent, 6);
					}

					// Reuses request code 6, so a caller that handles 6 covers both a success
					// launch and a failure launch of this transfer.
					@Override
					public void onFail(String errorCode, String errorMsg) {

						// The entity is built from the fixed message, not from errorCode or
						// errorMsg; those two reach only the log call below.
						Sdk_FailureEntity failureEntity = CommonHelper.failureEntity(activity, "解密失败，进入失败界面");

						Intent intent = new Intent(activity, PayMainActivity.class);

						Bundle bundle = new Bundle();

						CommonHelper.logError("错误代码:", errorCode, ",", errorMsg, failureEntity);

						// putFailure gets the same key names the success path writes directly,
						// "jsondata" and "type", together with the code 115.
						CommonHelper.putFailure(failureEntity, bundle, "jsondata", "type", 115);

						bundle.putInt("title", 115);

						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 6);
					}
				});

	}

	/**
	 * Posts to auctionProtocolByCust.json. Page 111 on "S" and 115 otherwise; both callbacks
	 * launch under request code 273.
	 */
	@Override
	public void auctionProtocol(final Activity activity, String input) {
		if (Tool.isConnectedNow(activity) == false) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG).show();
			return;
		}
		Tool.showLog("委托协议维护 =" + Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/auctionProtocolByCust.json");
		// The dialog text is specific to this operation; onSuccess hides it before it parses the
		// reply.
		DialogLoadingUtil.showDialog(activity, "正在进行委托协议维护交易");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("context", input);
		HttpUtils.doPost(activity, Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/auctionProtocolByCust.json", params, new Sdk_ResponseListener() {

					@Override
					public void onSuccess(String response) {
						Tool.showLog("正在进行委托协议维护交易:" + response);

						DialogLoadingUtil.hideDialog(activity);
						MainOutputData data = JSON.parseObject(response, MainOutputData.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", response);
						// Example: a reply whose type is "S" sets reCode to 111; a reply whose
						// type is null or any other string sets it to 115.
						int reCode;
						if ("S".equals(data.getType()) == false) {
							Tool.showLog("解密失败，进入失败界面");
							reCode = 115;
						} else {
							Tool.showLog("进入委托协议维护页面");
							reCode = 111;
						}
						bundle.putInt("type", reCode);
						intent.putExtras(bundle);
						// Request code 273 is used only by this method among those here, so it
						// identifies the protocol maintenance result on its own.
						activity.startActivityForResult(intent, 273);
					}

					@Override
					public void onFail(String errorCode, String errorMsg) {

						Sdk_FailureEntity failureEntity = CommonHelper.failureEntity(activity, "解密失败，进入失败界面");

						Intent intent = new Intent(activity, PayMainActivity.class);

						Bundle bundle = new Bundle();

						CommonHelper.logError("错误代码:", errorCode, ",", errorMsg, failureEntity);

						CommonHelper.putFailure(failureEntity, bundle, "jsondata", "type", 115);

						bundle.putInt("title", 115);

						intent.putExtras(bundle);
						// Matches the request code used on success, so the caller handles a
						// failure under the same 273.
						activity.startActivityForResult(intent, 273);
					}
				});

	}

	/**
	 * Posts to batchTranferTradeByCust.json, with page 116 on "S". Its request code 277 is also
	 * used by transApply, so a shared onActivityResult cannot tell the two apart by request code
	 * alone.
	 */
	@Override
	public void batchTranfer(final Activity activity, String input) {
		if (Tool.isConnectedNow(activity) == false) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG).show();
			return;
		}
		Tool.showLog("客户发起批量转让交易=" + Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/batchTranferTradeByCust.json");
		DialogLoadingUtil.showDialog(activity, "正在进行转让交易");
		HashMap<String, String> params = new HashMap<String, String>();
		// The whole caller payload travels in "context"; the batch content is not split or counted
		// here.
		params.put("context", input);
		HttpUtils.doPost(activity, Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/batchTranferTradeByCust.json", params, new Sdk_ResponseListener() {

					@Override
					public void onSuccess(String response) {
						Tool.showLog("正在进行转让交易:" + response);

						DialogLoadingUtil.hideDialog(activity);
						MainOutputData data = JSON.parseObject(response, MainOutputData.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", response);
						int reCode;
						if ("S".equals(data.getType()) == false) {
							Tool.showLog("解密失败，进入失败界面");
							reCode = 115;
						} else {
							// This log text is the same as the one in transApply, so the log line
							// alone does not show which of the two ran; the page code 116 does.
							Tool.showLog("进入发起客户交易页面");
							reCode = 116;
						}
						bundle.putInt("type", reCode);
						intent.putExtras(bundle);
						// Request code 277 is shared with transApply, as noted above.
						activity.startActivityForResult(intent, 277);
					}

					@Override
					public void onFail(String errorCode, String errorMsg) {

						Sdk_FailureEntity failureEntity = CommonHelper.failureEntity(activity, "解密失败，进入失败界面");

						Intent intent = new Intent(activity, PayMainActivity.class);

						Bundle bundle = new Bundle();

						CommonHelper.logError("错误代码:", errorCode, ",", errorMsg, failureEntity);

						CommonHelper.putFailure(failureEntity, bundle, "jsondata", "type", 115);

						bundle.putInt("title", 115);

						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 277);
					}
				});

	}

	/**
	 * Posts to cardBindForPrivateClient.json. Page 103 on "S" and 115 otherwise; both callbacks
	 * use request code 2.
	 */
	@Override
	public void bindCard(final Activity activity, String input) {
		if (Tool.isConnectedNow(activity) == false) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG).show();
			return;
		}
		// This log prints only the base address; the cardBindForPrivateClient.json path is
		// appended only in the post below.
		Tool.showLog("绑定银行卡（对私）=" + Tool.getPropertiesURL(activity.getApplicationContext(), "URL"));
		DialogLoadingUtil.showDialog(activity, "正在进行对私绑卡");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("context", input);
		HttpUtils.doPost(activity, Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/cardBindForPrivateClient.json", params, new Sdk_ResponseListener() {

					@Override
					public void onSuccess(String response) {
						Tool.showLog("正在进行对私绑卡:" + response);

						DialogLoadingUtil.hideDialog(activity);
						MainOutputData data = JSON.parseObject(response, MainOutputData.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", response);
						int reCode;
						if ("S".equals(data.getType()) == false) {
							Tool.showLog("解密失败，进入失败界面");
							reCode = 115;
						} else {
							Tool.showLog("进入绑卡页面");
							// 103 is the page code for binding a private card; bindCardCompany
							// uses 104 for the corporate case.
							reCode = 103;
						}
						bundle.putInt("type", reCode);
						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 2);
					}

					@Override
					public void onFail(String errorCode, String errorMsg) {

						Sdk_FailureEntity failureEntity = CommonHelper.failureEntity(activity, "解密失败，进入失败界面");

						Intent intent = new Intent(activity, PayMainActivity.class);

						Bundle bundle = new Bundle();

						CommonHelper.logError("错误代码:", errorCode, ",", errorMsg, failureEntity);

						CommonHelper.putFailure(failureEntity, bundle, "jsondata", "type", 115);

						bundle.putInt("title", 115);

						intent.putExtras(bundle);
						// Failure also launches under request code 2, the same as success.
						activity.startActivityForResult(intent, 2);
					}
				});
	}

	/**
	 * Posts to cardBindForCorpClient.json. Page 104 on "S" and 115 otherwise; both callbacks use
	 * request code 9.
	 */
	@Override
	public void bindCardCompany(final Activity activity, String input) {
		if (Tool.isConnectedNow(activity) == false) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG).show();
			return;
		}
		Tool.showLog("绑定银行卡（对公）=" + Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/cardBindForCorpClient.json");
		DialogLoadingUtil.showDialog(activity, "正在进行对公绑卡");
		HashMap<String, String> params = new HashMap<String, String>();
		// The input is sent as given in the single "context" field.
		params.put("context", input);
		HttpUtils.doPost(activity, Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/cardBindForCorpClient.json", params, new Sdk_ResponseListener() {

					@Override
					public void onSuccess(String response) {
						Tool.showLog("正在进行对公绑卡:" + response);

						DialogLoadingUtil.hideDialog(activity);
						MainOutputData data = JSON.parseObject(response, MainOutputData.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", response);
						int reCode;
						if ("S".equals(data.getType()) == false) {
							Tool.showLog("解密失败，进入失败界面");
							reCode = 115;
						} else {
							Tool.showLog("进入绑卡页面");
							reCode = 104;
						}
						bundle.putInt("type", reCode);
						intent.putExtras(bundle);
						// Request code 9 is the one onActivityResult must check for corporate card
						// binding; it is reused by the failure callback.
						activity.startActivityForResult(intent, 9);
					}

					@Override
					public void onFail(String errorCode, String errorMsg) {

						Sdk_FailureEntity failureEntity = CommonHelper.failureEntity(activity, "解密失败，进入失败界面");

						Intent intent = new Intent(activity, PayMainActivity.class);

						Bundle bundle = new Bundle();

						CommonHelper.logError("错误代码:", errorCode, ",", errorMsg, failureEntity);

						CommonHelper.putFailure(failureEntity, bundle, "jsondata", "type", 115);

						bundle.putInt("title", 115);

						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 9);
					}
				});
	}

	/**
	 * Posts to cancleFundAccByCust.json. Page 124 on "S"; request code 124 in both callbacks.
	 */
	@Override
	public void cancelAccount(final Activity activity, String input) {
		if (Tool.isConnectedNow(activity) == false) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG).show();
			return;
		}
		// As in bindCard, this log prints only the base address, and the path appears only in the
		// post.
		Tool.showLog(" 客户销户 =" + Tool.getPropertiesURL(activity.getApplicationContext(), "URL"));
		DialogLoadingUtil.showDialog(activity, "正在进行客户销户 ");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("context", input);
		HttpUtils.doPost(activity, Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/cancleFundAccByCust.json", params, new Sdk_ResponseListener() {

					@Override
					public void onSuccess(String response) {
						Tool.showLog("正在进行客户销户" + response);
						DialogLoadingUtil.hideDialog(activity);
						MainOutputData data = JSON.parseObject(response, MainOutputData.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", response);
						int reCode;
						if ("S".equals(data.getType()) == false) {
							Tool.showLog("解密失败，进入失败界面");
							reCode = 115;
						} else {
							Tool.showLog("进入客户销户页面");
							// On success the page code and the request code are the same value,
							// 124.
							reCode = 124;
						}
						bundle.putInt("type", reCode);
						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 124);
					}

					@Override
					public void onFail(String errorCode, String errorMsg) {

						Sdk_FailureEntity failureEntity = CommonHelper.failureEntity(activity, "解密失败，进入失败界面");

						Intent intent = new Intent(activity, PayMainActivity.class);

						Bundle bundle = new Bundle();

						CommonHelper.logError("错误代码:", errorCode, ",", errorMsg, failureEntity);

						CommonHelper.putFailure(failureEntity, bundle, "jsondata", "type", 115);

						bundle.putInt("title", 115);

						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 124);
					}
				});
	}

	/**
	 * Posts to createPassword.json and picks between two success pages based on reprName. Request
	 * code 275 is used in both callbacks.
	 */
	@Override
	public void createPassword(final Activity activity, String input) {
		if (Tool.isConnectedNow(activity) == false) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG).show();
			return;
		}
		Tool.showLog("设置密码 =" + Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/createPassword.json");
		DialogLoadingUtil.showDialog(activity, "正在进行密码设置");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("context", input);
		HttpUtils.doPost(activity, Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/createPassword.json", params, new Sdk_ResponseListener() {

					@Override
					public void onSuccess(String response) {
						Tool.showLog("正在进行密码设置:" + response);
						DialogLoadingUtil.hideDialog(activity);

						// Parsed as Sdk_CreatePasswordEntity instead of MainOutputData because the
						// success branch also reads reprName, and not just the type.
						Sdk_CreatePasswordEntity data = JSON.parseObject(response, Sdk_CreatePasswordEntity.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", response);
						int reCode;
						if ("S".equals(data.getType()) == false) {
							Tool.showLog("解密失败，进入失败界面");
							reCode = 115;
						} else {
							Tool.showLog("进入密码设置页面");
							reCode = 122;
							// Only an exactly empty reprName switches to page 112. For example,
							// reprName "" gives 112, any non-empty value keeps 122, and a null
							// reprName also keeps 122 because "".equals(null) is false.
							if ("".equals(data.getReprName())) {
								reCode = 112;
							}
						}
						bundle.putInt("type", reCode);
						intent.putExtras(bundle);
						// Every outcome, whether 112, 122 or 115, launches under the same request
						// code 275.
						activity.startActivityForResult(intent, 275);
					}

					@Override
					public void onFail(String errorCode, String errorMsg) {

						Sdk_FailureEntity failureEntity = CommonHelper.failureEntity(activity, "解密失败，进入失败界面");

						Intent intent = new Intent(activity, PayMainActivity.class);

						Bundle bundle = new Bundle();

						CommonHelper.logError("错误代码:", errorCode, ",", errorMsg, failureEntity);

						CommonHelper.putFailure(failureEntity, bundle, "jsondata", "type", 115);

						bundle.putInt("title", 115);

						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 275);

					}
				});
	}

	/**
	 * Posts to withdrawCashApplyByCust.json. Page 110 on "S" and 115 otherwise; both callbacks use
	 * request code 8.
	 */
	@Override
	public void drawCash(final Activity activity, String input) {

		if (Tool.isConnectedNow(activity) == false) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG).show();
			return;
		}
		Tool.showLog("提现 =" + Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/withdrawCashApplyByCust.json");
		DialogLoadingUtil.showDialog(activity, "正在进行提现交易");
		HashMap<String, String> params = new HashMap<String, String>();
		// The single "context" field carries the caller's input unchanged.
		params.put("context", input);

		HttpUtils.doPost(activity, Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/withdrawCashApplyByCust.json", params, new Sdk_ResponseListener() {

					@Override
					public void onSuccess(String response) {
						Tool.showLog("正在进行提现交易 :" + response);
						DialogLoadingUtil.hideDialog(activity);
						MainOutputData data = JSON.parseObject(response, MainOutputData.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", response);
						int reCode;
						if ("S".equals(data.getType()) == false) {
							Tool.showLog("解密失败，进入失败界面");
							reCode = 115;
						} else {
							Tool.showLog("进入提现交易页面");
							// 110 is chosen only when the type is exactly "S"; a lower-case "s" or
							// a padded " S" falls to 115.
							reCode = 110;
						}
						bundle.putInt("type", reCode);
						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 8);

					}

					@Override
					public void onFail(String errorCode, String errorMsg) {

						Sdk_FailureEntity failureEntity = CommonHelper.failureEntity(activity, "解密失败，进入失败界面");

						Intent intent = new Intent(activity, PayMainActivity.class);

						Bundle bundle = new Bundle();

						CommonHelper.logError("错误代码:", errorCode, ",", errorMsg, failureEntity);

						CommonHelper.putFailure(failureEntity, bundle, "jsondata", "type", 115);

						bundle.putInt("title", 115);

						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 8);
					}
				});
	}

	/**
	 * Returns a fixed literal. It is not read from the package or from build settings, so it
	 * changes only when this line is edited.
	 */
	@Override
	public String getBuildVersion() {
		return "CMBCP2P-6.4-201906917";
	}

	/**
	 * Returns whatever Tool.getServerSetting yields for this activity; it is the read side of
	 * SelectRunServer.
	 */
	@Override
	public String getRunServerIndex(Activity activity) {
		return Tool.getServerSetting(activity);
	}

	/**
	 * Page 117 on "S" and 115 otherwise; both callbacks launch under request code 117.
	 */
	@Override
	public void investFund(final Activity activity, String input) {
		if (Tool.isConnectedNow(activity) == false) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG).show();
			return;
		}
		Tool.showLog("购买基金交易 =" + Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/transApplyByCust.json");
		DialogLoadingUtil.showDialog(activity, "正在进行购买基金交易,");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("context", input);
		// The request goes to investFundByCust.json, which is the path passed to doPost.
		HttpUtils.doPost(activity, Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/investFundByCust.json", params, new Sdk_ResponseListener() {

					@Override
					public void onSuccess(String response) {
						Tool.showLog("正在购买基金交易:" + response);
						DialogLoadingUtil.hideDialog(activity);

						// Parsed as Sdk_InvestFundEntity, but only its type is read here; the full
						// reply is still forwarded as "jsondata".
						Sdk_InvestFundEntity data = JSON.parseObject(response, Sdk_InvestFundEntity.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", response);
						int reCode;
						if ("S".equals(data.getType()) == false) {
							Tool.showLog("解密失败，进入失败界面");
							reCode = 115;
						} else {
							Tool.showLog("进入发起客户交易页面");
							reCode = 117;
						}
						bundle.putInt("type", reCode);
						intent.putExtras(bundle);
						// The page code and the request code are both 117 on success.
						activity.startActivityForResult(intent, 117);
					}

					@Override
					public void onFail(String errorCode, String errorMsg) {

						Sdk_FailureEntity failureEntity = CommonHelper.failureEntity(activity, "解密失败，进入失败界面");

						Intent intent = new Intent(activity, PayMainActivity.class);

						Bundle bundle = new Bundle();

						CommonHelper.logError("错误代码:", errorCode, ",", errorMsg, failureEntity);

						CommonHelper.putFailure(failureEntity, bundle, "jsondata", "type", 115);

						bundle.putInt("title", 115);

						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 117);
					}
				});
	}


	/**
	 * Posts to investApplyByCust.json. Page 107 on "S" and 115 otherwise; both callbacks use
	 * request code 5.
	 */
	@Override
	public void investment(final Activity activity, String input) {
		if (Tool.isConnectedNow(activity) == false) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG).show();
			return;
		}
		Tool.showLog("投资=" + Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/investApplyByCust.json");
		DialogLoadingUtil.showDialog(activity, "正在进行投资交易");
		HashMap<String, String> params = new HashMap<String, String>();
		// The input is sent unchanged as "context".
		params.put("context", input);
		HttpUtils.doPost(activity, Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/investApplyByCust.json", params, new Sdk_ResponseListener() {

					@Override
					public void onSuccess(String response) {
						Tool.showLog("正在进行投资交易:" + response);
						DialogLoadingUtil.hideDialog(activity);
						MainOutputData data = JSON.parseObject(response, MainOutputData.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", response);
						int reCode;
						if ("S".equals(data.getType()) == false) {
							Tool.showLog("解密失败，进入失败界面");
							reCode = 115;
						} else {
							Tool.showLog("进入投资页面");
							reCode = 107;
						}
						bundle.putInt("type", reCode);
						intent.putExtras(bundle);
						// Request code 5 differs from page 107, so onActivityResult must match on
						// 5.
						activity.startActivityForResult(intent, 5);
					}

					@Override
					public void onFail(String errorCode, String errorMsg) {

						Sdk_FailureEntity failureEntity = CommonHelper.failureEntity(activity, "解密失败，进入失败界面");

						Intent intent = new Intent(activity, PayMainActivity.class);

						Bundle bundle = new Bundle();

						CommonHelper.logError("错误代码:", errorCode, ",", errorMsg, failureEntity);

						CommonHelper.putFailure(failureEntity, bundle, "jsondata", "type", 115);

						bundle.putInt("title", 115);

						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 5);

					}
				});
	}


	/**
	 * Posts to resetPassword.json, the same path resetPassword uses. The two methods differ only
	 * in page code (125 here, 120 there) and request code (125 here, 120 there).
	 */
	@Override
	public void modifyPassword(final Activity activity, String input) {
		if (Tool.isConnectedNow(activity) == false) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG).show();
			return;
		}

		Tool.showLog("正在进行密码修改交易 =" + Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/resetPassword.json");
		DialogLoadingUtil.showDialog(activity, "正在进行密码修改交易");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("context", input);
		HttpUtils.doPost(activity, Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/resetPassword.json", params, new Sdk_ResponseListener() {

					@Override
					public void onSuccess(String response) {
						Tool.showLog("正在进行密码修改交易:" + response);
						DialogLoadingUtil.hideDialog(activity);
						MainOutputData data = JSON.parseObject(response, MainOutputData.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", response);
						int reCode;
						if ("S".equals(data.getType()) == false) {
							Tool.showLog("解密失败，进入失败界面");
							reCode = 115;
						} else {
							Tool.showLog("进入密码修改交易页面");
							// 125 is the only value that tells this flow's success page apart from
							// resetPassword's page 120, since both post to the same path.
							reCode = 125;
						}
						bundle.putInt("type", reCode);
						intent.putExtras(bundle);
						// Request code 125 is reused by the failure callback below.
						activity.startActivityForResult(intent, 125);
					}

					@Override
					public void onFail(String errorCode, String errorMsg) {

						Sdk_FailureEntity failureEntity = CommonHelper.failureEntity(activity, "解密失败，进入失败界面");

						Intent intent = new Intent(activity, PayMainActivity.class);

						Bundle bundle = new Bundle();

						CommonHelper.logError("错误代码:", errorCode, ",", errorMsg, failureEntity);

						CommonHelper.putFailure(failureEntity, bundle, "jsondata", "type", 115);

						bundle.putInt("title", 115);

						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 125);

					}
				});
	}

	/**
	 * Posts to unbindCardOnLine.json. Page 105 on "S" and 115 otherwise; both callbacks use
	 * request code 3.
	 */
	@Override
	public void notBindCard(final Activity activity, String input) {
		if (Tool.isConnectedNow(activity) == false) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG).show();
			return;
		}
		Tool.showLog("银行卡解绑=" + Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/unbindCardOnLine.json");
		DialogLoadingUtil.showDialog(activity, "正在进行银行卡解绑");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("context", input);
		HttpUtils.doPost(activity, Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/unbindCardOnLine.json", params, new Sdk_ResponseListener() {

					@Override
					public void onSuccess(String response) {
						Tool.showLog("正在进行银行卡解绑:" + response);
						DialogLoadingUtil.hideDialog(activity);
						MainOutputData data = JSON.parseObject(response, MainOutputData.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", response);
						int reCode;
						if ("S".equals(data.getType()) == false) {
							Tool.showLog("解密失败，进入失败界面");
							reCode = 115;
						} else {
							// This log text is the same as the one in bindCard; the page code 105
							// is what marks the unbinding page.
							Tool.showLog("进入绑卡页面");
							reCode = 105;
						}
						bundle.putInt("type", reCode);
						intent.putExtras(bundle);
						// Request code 3 is shared by both outcomes of unbinding and by no other
						// method here.
						activity.startActivityForResult(intent, 3);
					}

					@Override
					public void onFail(String errorCode, String errorMsg) {

						Sdk_FailureEntity failureEntity = CommonHelper.failureEntity(activity, "解密失败，进入失败界面");

						Intent intent = new Intent(activity, PayMainActivity.class);

						Bundle bundle = new Bundle();

						CommonHelper.logError("错误代码:", errorCode, ",", errorMsg, failureEntity);

						CommonHelper.putFailure(failureEntity, bundle, "jsondata", "type", 115);

						bundle.putInt("title", 115);

						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 3);
					}
				});
	}

	/**
	 * Posts to createAccountByCust.json, the same path openCompanyAccount uses. This method is
	 * told apart by page 101 and request code 0.
	 */
	@Override
	public void openAccount(final Activity activity, String input) {
		if (Tool.isConnectedNow(activity) == false) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG).show();
			return;
		}
		// Only the base address is logged; the path is appended only in the post.
		Tool.showLog(" 个人开户 =" + Tool.getPropertiesURL(activity.getApplicationContext(), "URL"));
		DialogLoadingUtil.showDialog(activity, "正在 个人开户 ");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("context", input);
		HttpUtils.doPost(activity, Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/createAccountByCust.json", params, new Sdk_ResponseListener() {

					@Override
					public void onSuccess(String response) {
						Tool.showLog("正在进行个人开户:" + response);
						DialogLoadingUtil.hideDialog(activity);
						MainOutputData data = JSON.parseObject(response, MainOutputData.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", response);
						int reCode;
						if ("S".equals(data.getType()) == false) {
							Tool.showLog("解密失败，进入失败界面");
							reCode = 115;
						} else {
							Tool.showLog("进入开户页面");
							reCode = 101;
						}
						bundle.putInt("type", reCode);
						intent.putExtras(bundle);
						// Request code 0 is valid: startActivityForResult delivers a result for
						// any code of zero or more, so the caller checks for 0.
						activity.startActivityForResult(intent, 0);
					}

					@Override
					public void onFail(String errorCode, String errorMsg) {

						Sdk_FailureEntity failureEntity = CommonHelper.failureEntity(activity, "解密失败，进入失败界面");

						Intent intent = new Intent(activity, PayMainActivity.class);

						Bundle bundle = new Bundle();

						CommonHelper.logError("错误代码:", errorCode, ",", errorMsg, failureEntity);

						CommonHelper.putFailure(failureEntity, bundle, "jsondata", "type", 115);

						bundle.putInt("title", 115);

						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 0);

					}
				});
	}

	/**
	 * Posts to the same createAccountByCust.json path as openAccount. Here page 102 on "S" and
	 * request code 1 in both callbacks.
	 */
	@Override
	public void openCompanyAccount(final Activity activity, String input) {
		if (Tool.isConnectedNow(activity) == false) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG).show();
			return;
		}

		Tool.showLog(" 公司开户 =" + Tool.getPropertiesURL(activity.getApplicationContext(), "URL"));
		DialogLoadingUtil.showDialog(activity, "正在进行公司开户 ");
		HashMap<String, String> params = new HashMap<String, String>();
		// The same path as openAccount is used, so any difference the server sees between the two
		// comes only from this "context" value.
		params.put("context", input);

		HttpUtils.doPost(activity, Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/createAccountByCust.json", params, new Sdk_ResponseListener() {
					@Override
					public void onSuccess(String response) {
						Tool.showLog("正在进行公司开户:" + response);
						DialogLoadingUtil.hideDialog(activity);
						MainOutputData data = JSON.parseObject(response, MainOutputData.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", response);
						int reCode;
						if ("S".equals(data.getType()) == false) {
							Tool.showLog("解密失败，进入失败界面");
							reCode = 115;
						} else {
							Tool.showLog("进入公司开户页面");
							reCode = 102;
						}
						bundle.putInt("type", reCode);
						intent.putExtras(bundle);
						// Request code 1 separates this result from openAccount's 0 in a shared
						// onActivityResult.
						activity.startActivityForResult(intent, 1);
					}

					@Override
					public void onFail(String errorCode, String errorMsg) {
						Sdk_FailureEntity failureEntity = CommonHelper.failureEntity(activity, "解密失败，进入失败界面");

						Intent intent = new Intent(activity, PayMainActivity.class);

						Bundle bundle = new Bundle();

						CommonHelper.logError("错误代码:", errorCode, ",", errorMsg, failureEntity);

						CommonHelper.putFailure(failureEntity, bundle, "jsondata", "type", 115);

						bundle.putInt("title", 115);

						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 1);
					}
				});

	}


	/**
	 * Posts to createAccountWithCard.json, the same path openPubAccountAndBindCard uses. Page 121
	 * on "S" and request code 121 in both callbacks.
	 */
	@Override
	public void openPriAccountAndBindCard(final Activity activity, String input) {
		if (Tool.isConnectedNow(activity) == false) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG).show();
			return;
		}
		Tool.showLog(" 开户绑卡（对私） =" + Tool.getPropertiesURL(activity.getApplicationContext(), "URL"));
		DialogLoadingUtil.showDialog(activity, "正在进行开户绑卡（对私） ");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("context", input);

		HttpUtils.doPost(activity, Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/createAccountWithCard.json", params, new Sdk_ResponseListener() {
					@Override
					public void onSuccess(String response) {
						Tool.showLog("正在进行开户绑卡（对私）:" + response);
						DialogLoadingUtil.hideDialog(activity);
						MainOutputData data = JSON.parseObject(response, MainOutputData.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", response);
						int reCode;
						if ("S".equals(data.getType()) == false) {
							Tool.showLog("解密失败，进入失败界面");
							reCode = 115;
						} else {
							Tool.showLog("进入开户绑卡（对私）页面");
							// On success the page code and the request code are the same value,
							// 121.
							reCode = 121;
						}
						bundle.putInt("type", reCode);
						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 121);
					}

					@Override
					public void onFail(String errorCode, String errorMsg) {
						Sdk_FailureEntity failureEntity = CommonHelper.failureEntity(activity, "解密失败，进入失败界面");

						Intent intent = new Intent(activity, PayMainActivity.class);

						Bundle bundle = new Bundle();

						CommonHelper.logError("错误代码:", errorCode, ",", errorMsg, failureEntity);

						CommonHelper.putFailure(failureEntity, bundle, "jsondata", "type", 115);

						bundle.putInt("title", 115);

						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 121);
					}
				});
	}

	
	/**
	 * Posts to createAccountWithCard.json, like openPriAccountAndBindCard, but with page 123 and
	 * request code 123.
	 */
	@Override
	public void openPubAccountAndBindCard(final Activity activity, String input) {
		if (Tool.isConnectedNow(activity) == false) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG).show();
			return;
		}
		// Logs only the base address, as the other account-opening methods do.
		Tool.showLog(" 开户绑卡 =" + Tool.getPropertiesURL(activity.getApplicationContext(), "URL"));
		DialogLoadingUtil.showDialog(activity, "正在进行开户绑卡 ");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("context", input);
		HttpUtils.doPost(activity, Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/createAccountWithCard.json", params, new Sdk_ResponseListener() {

					@Override
					public void onSuccess(String response) {
						Tool.showLog("正在进行开户绑卡:" + response);
						DialogLoadingUtil.hideDialog(activity);
						MainOutputData data = JSON.parseObject(response, MainOutputData.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", response);
						int reCode;
						if ("S".equals(data.getType()) == false) {
							Tool.showLog("解密失败，进入失败界面");
							reCode = 115;
						} else {
							Tool.showLog("进入开户绑卡页面");
							reCode = 123;
						}
						bundle.putInt("type", reCode);
						intent.putExtras(bundle);
						// Request code 123 tells this result apart from
						// openPriAccountAndBindCard's 121, since the two share a path.
						activity.startActivityForResult(intent, 123);
					}

					@Override
					public void onFail(String errorCode, String errorMsg) {
						Sdk_FailureEntity failureEntity = CommonHelper.failureEntity(activity, "解密失败，进入失败界面");

						Intent intent = new Intent(activity, PayMainActivity.class);

						Bundle bundle = new Bundle();

						CommonHelper.logError("错误代码:", errorCode, ",", errorMsg, failureEntity);

						CommonHelper.putFailure(failureEntity, bundle, "jsondata", "type", 115);

						bundle.putInt("title", 115);

						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 123);
					}
				});
	}

	/**
	 * Posts to rechargeOnPay.json. Page 106 on "S" and 115 otherwise; both callbacks use request
	 * code 4.
	 */
	@Override
	public void reCharge(final Activity activity, String input) {
		if (Tool.isConnectedNow(activity) == false) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG).show();
			return;
		}
		Tool.showLog("充值=" + Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/rechargeOnPay.json");
		DialogLoadingUtil.showDialog(activity, "正在进行充值");
		HashMap<String, String> params = new HashMap<String, String>();
		// The caller's input is sent as the single "context" field.
		params.put("context", input);
		HttpUtils.doPost(activity, Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/rechargeOnPay.json", params, new Sdk_ResponseListener() {

					@Override
					public void onSuccess(String response) {
						Tool.showLog("正在进行充值:" + response);
						DialogLoadingUtil.hideDialog(activity);
						MainOutputData data = JSON.parseObject(response, MainOutputData.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", response);
						int reCode;
						if ("S".equals(data.getType()) == false) {
							Tool.showLog("解密失败，进入失败界面");
							reCode = 115;
						} else {
							Tool.showLog("进入充值页面");
							reCode = 106;
						}
						bundle.putInt("type", reCode);
						intent.putExtras(bundle);
						// Request code 4 differs from page 106; the failure callback reuses 4.
						activity.startActivityForResult(intent, 4);
					}

					@Override
					public void onFail(String errorCode, String errorMsg) {
						Sdk_FailureEntity failureEntity = CommonHelper.failureEntity(activity, "解密失败，进入失败界面");

						Intent intent = new Intent(activity, PayMainActivity.class);

						Bundle bundle = new Bundle();

						CommonHelper.logError("错误代码:", errorCode, ",", errorMsg, failureEntity);

						CommonHelper.putFailure(failureEntity, bundle, "jsondata", "type", 115);

						bundle.putInt("title", 115);

						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 4);
					}
				});
	}


	/**
	 * Posts to resetPassword.json, like modifyPassword, with page 120 and request code 120 in both
	 * callbacks.
	 */
	@Override
	public void resetPassword(final Activity activity, String input) {
		if (Tool.isConnectedNow(activity) == false) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG).show();
			return;
		}

		Tool.showLog("正在进行密码重置交易 =" + Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/resetPassword.json");
		DialogLoadingUtil.showDialog(activity, "正在进行密码重置交易");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("context", input);
		HttpUtils.doPost(activity, Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/resetPassword.json", params, new Sdk_ResponseListener() {

					@Override
					public void onSuccess(String response) {
						Tool.showLog("正在进行密码重置交易:" + response);
						DialogLoadingUtil.hideDialog(activity);
						MainOutputData data = JSON.parseObject(response, MainOutputData.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", response);
						int reCode;
						if ("S".equals(data.getType()) == false) {
							Tool.showLog("解密失败，进入失败界面");
							reCode = 115;
						} else {
							Tool.showLog("进入密码重置交易页面");
							// Page 120 is what separates a reset from a modification, since both
							// post to the same path.
							reCode = 120;
						}
						bundle.putInt("type", reCode);
						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 120);
					}

					@Override
					public void onFail(String errorCode, String errorMsg) {
						Sdk_FailureEntity failureEntity = CommonHelper.failureEntity(activity, "解密失败，进入失败界面");

						Intent intent = new Intent(activity, PayMainActivity.class);

						Bundle bundle = new Bundle();

						CommonHelper.logError("错误代码:", errorCode, ",", errorMsg, failureEntity);

						CommonHelper.putFailure(failureEntity, bundle, "jsondata", "type", 115);

						bundle.putInt("title", 115);

						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 120);
					}
				});
	}


	/**
	 * Posts to transApplyByCust.json. Page 113 on "S"; request code 277, the same as batchTranfer.
	 */
	@Override
	public void transApply(final Activity activity, String input) {
		if (Tool.isConnectedNow(activity) == false) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG).show();
			return;
		}
		Tool.showLog("客户发起交易 =" + Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/transApplyByCust.json");
		DialogLoadingUtil.showDialog(activity, "正在发起客户交易");
		HashMap<String, String> params = new HashMap<String, String>();
		// The input travels unchanged in "context".
		params.put("context", input);
		HttpUtils.doPost(activity, Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/transApplyByCust.json", params, new Sdk_ResponseListener() {

					@Override
					public void onSuccess(String response) {
						Tool.showLog("正在发起客户交易:" + response);
						DialogLoadingUtil.hideDialog(activity);
						MainOutputData data = JSON.parseObject(response, MainOutputData.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", response);
						int reCode;
						if ("S".equals(data.getType()) == false) {
							Tool.showLog("解密失败，进入失败界面");
							reCode = 115;
						} else {
							Tool.showLog("进入发起客户交易页面");
							reCode = 113;
						}
						bundle.putInt("type", reCode);
						intent.putExtras(bundle);
						// Request code 277 is shared with batchTranfer, so the request code alone
						// cannot tell their results apart in onActivityResult.
						activity.startActivityForResult(intent, 277);
					}

					@Override
					public void onFail(String errorCode, String errorMsg) {

						Sdk_FailureEntity failureEntity = CommonHelper.failureEntity(activity, "解密失败，进入失败界面");

						Intent intent = new Intent(activity, PayMainActivity.class);

						Bundle bundle = new Bundle();

						CommonHelper.logError("错误代码:", errorCode, ",", errorMsg, failureEntity);

						CommonHelper.putFailure(failureEntity, bundle, "jsondata", "type", 115);

						bundle.putInt("title", 115);

						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 277);
					}
				});
	}

	/**
	 * Posts to cancelApplyByCust.json. Page 109 on "S" and 115 otherwise; both callbacks use
	 * request code 7.
	 */
	@Override
	public void transactionUndo(final Activity activity, String input) {
		if (Tool.isConnectedNow(activity) == false) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG).show();
			return;
		}
		Tool.showLog("交易撤销 =" + Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/cancelApplyByCust.json");
		DialogLoadingUtil.showDialog(activity, "正在进行撤资交易");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("context", input);
		HttpUtils.doPost(activity, Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/cancelApplyByCust.json", params, new Sdk_ResponseListener() {

					@Override
					public void onSuccess(String response) {
						Tool.showLog("正在进行交易撤销 :" + response);
						DialogLoadingUtil.hideDialog(activity);
						MainOutputData data = JSON.parseObject(response, MainOutputData.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", response);
						int reCode;
						if ("S".equals(data.getType()) == false) {
							Tool.showLog("解密失败，进入失败界面");
							reCode = 115;
						} else {
							// This log text is the same as the one in assgins; the page code 109
							// is what marks this flow.
							Tool.showLog("进入受让交易页面");
							reCode = 109;
						}
						bundle.putInt("type", reCode);
						intent.putExtras(bundle);
						// Request code 7 belongs only to this method here and is reused by the
						// failure callback.
						activity.startActivityForResult(intent, 7);
					}

					@Override
					public void onFail(String errorCode, String errorMsg) {

						// As in every other failure callback, the extras come from the fixed
						// message, and errorCode and errorMsg are only logged.
						Sdk_FailureEntity failureEntity = CommonHelper.failureEntity(activity, "解密失败，进入失败界面");

						Intent intent = new Intent(activity, PayMainActivity.class);

						Bundle bundle = new Bundle();

						CommonHelper.logError("错误代码:", errorCode, ",", errorMsg, failureEntity);

						CommonHelper.putFailure(failureEntity, bundle, "jsondata", "type", 115);

						bundle.putInt("title", 115);

						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 7);
					}
				});
	}
}
