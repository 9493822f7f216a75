package com.landania.pay.trans;

import android.app.Activity;

/**
 * 交易接口: one method a transaction. Each posts the app server's context to the bank side and opens
 * PayMainActivity with the answer; the result comes back through the caller's onActivityResult.
 */
public interface TransInterface {

	void SelectRunServer(Activity activity, String input);

	void UpdatePhoneNumber(Activity activity, String input);

	void assgins(Activity activity, String input);

	void auctionProtocol(Activity activity, String input);

	void batchTranfer(Activity activity, String input);

	void bindCard(Activity activity, String input);

	void bindCardCompany(Activity activity, String input);

	void cancelAccount(Activity activity, String input);

	void createPassword(Activity activity, String input);

	void drawCash(Activity activity, String input);

	String getBuildVersion();

	String getRunServerIndex(Activity activity);

	void investFund(Activity activity, String input);

	void investment(Activity activity, String input);

	void modifyPassword(Activity activity, String input);

	void notBindCard(Activity activity, String input);

	void openAccount(Activity activity, String input);

	void openCompanyAccount(Activity activity, String input);

	void openPriAccountAndBindCard(Activity activity, String input);

	void openPubAccountAndBindCard(Activity activity, String input);

	void reCharge(Activity activity, String input);

	void resetPassword(Activity activity, String input);

	void transApply(Activity activity, String input);

	void transactionUndo(Activity activity, String input);
}
