/*
 * Runs three purchase-style flows and checks the bank's balance after each. A credit-assign
 * purchase opens its protocol page in a separate activity and fetches that page over HTTP before
 * paying. A trade application is confirmed by an SMS code and the trade password. A fund purchase
 * larger than the balance lands on the failure page. Refusal cases check a prompt and an unchanged
 * balance.
 */
package com.landania.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.landania.pay.PayFlowTestBase;
import com.landania.pay.trans.TransFunction;

import cn.cmbc.passguard.PassGuardEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import bankside.Bank;

/**
 * P12 (credit-assign purchase with its protocol page; a password in the wrong form is refused), P15 (trade
 * application; a wrong SMS code is refused), P17 (fund purchase).
 */
@RunWith(RobolectricTestRunner.class)
public class TradeFlowsTest extends PayFlowTestBase {

    @Test
    public void assignPurchase_afterTheProtocol_debitsTheAccount() throws Exception {
        // The customer starts with 500.00 and the purchase is 200.00, so 300.00 must remain.
        bank.addCustomer("u6", "吴十", "110101199707071234", "13800000007", "abc123", "500.00");
        Map<String, String> protocol = new LinkedHashMap<>();
        protocol.put("codeName", "债权转让协议");
        protocol.put("codeDesc", "A1");
        new TransFunction().assgins(host, Bank.context(context("usrId", "u6", "orderId", "T001",
                "amt", "200.00", "prdName", "债权A", "codeList", Collections.singletonList(protocol))));
        PayMainActivity pay = payScreen(6);
        assertEquals("受让交易", title(pay));

        ((TextView) view(pay, "protocolNameTxt")).performClick();
        // Clicking the protocol name starts another activity; shadowOf hands back its intent
        // without running it.
        Intent agree = shadowOf(pay).getNextStartedActivity();
        String page = agree.getStringExtra("agreeurl");
        // The URL must end in the protocol's codeDesc A1, an underscore, digits and .htm, which
        // ties the page to the code passed in codeList.
        assertTrue(page, page.matches(".*tradeBank/protocol/A1_\\d+\\.htm"));
        // Building AgreeSdkActivity from that same intent and reading its WebView's last URL shows
        // the agreement screen loads exactly the page it was given.
        AgreeSdkActivity agreeScreen = Robolectric.buildActivity(AgreeSdkActivity.class, agree).setup().get();
        assertEquals(page, shadowOf((WebView) view(agreeScreen, "webview_agree_activity")).getLastLoadedUrl());
        // The page is also fetched over HTTP and must answer 200; the \A delimiter makes Scanner
        // return the whole body as one token, which must mention A1.
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("A1"));
        }

        ((PassGuardEdit) view(pay, "pge_assgins_pay")).setText("abc123");
        ((Button) view(pay, "btn_transferee_submit")).performClick();

        assertEquals("T001", finishedWith(pay).getString("orderId"));
        // 500.00 minus 200.00 leaves 300.00.
        assertEquals(new BigDecimal("300.00"), bank.customer("u6").balance);
    }

    /**
     * Shared by the two trade-application tests. It creates a customer whose balance equals the
     * 800.00 amount, requests the code, types either that code or a different one, and submits
     * with the right password. It returns without waiting for the outcome.
     */
    private PayMainActivity tradeApplication(String usrId, String mobile, boolean rightCode) {
        bank.addCustomer(usrId, "郑一", "110101199808081234", mobile, "abc123", "800.00");
        new TransFunction().transApply(host, Bank.context(context("usrId", usrId, "orderId", "F001",
                "amt", "800.00", "vol", "800", "targFundAcc", "600000000099", "businName", "申购")));
        PayMainActivity pay = payScreen(277);
        assertEquals("客户发起交易", title(pay));

        ((Button) view(pay, "btn_sms_check")).performClick();
        waitUntil("the SMS", () -> bank.lastSmsCode(mobile) != null);
        // The wrong code must differ from the one sent: if the bank sent 000000 the test types
        // 111111, otherwise it types 000000.
        String code = bank.lastSmsCode(mobile);
        ((EditText) view(pay, "et_sms_check")).setText(rightCode ? code : code.equals("000000") ? "111111" : "000000");
        ((PassGuardEdit) view(pay, "pge_trans_apply_pay")).setText("abc123");
        ((Button) view(pay, "btn_trans_apply_sure")).performClick();
        return pay;
    }

    @Test
    public void tradeApplication_withTheSmsCode_debitsTheAccount() {
        PayMainActivity pay = tradeApplication("u7", "13800000008", true);

        assertEquals("S", finishedWith(pay).getString("status"));
        // 800.00 minus 800.00 leaves zero; signum is checked because BigDecimal equals also
        // compares scale, and signum ignores it.
        assertEquals(0, bank.customer("u7").balance.signum());
    }

    @Test
    public void tradeApplication_withAWrongSmsCode_isRefused() {
        PayMainActivity pay = tradeApplication("u9", "13800000034", false);

        // waitForPrompt returns the prompt's text, and the balance stays at 800.00.
        assertEquals("短信验证码错误", waitForPrompt(pay));
        assertEquals(new BigDecimal("800.00"), bank.customer("u9").balance);
    }

    @Test
    public void fundPurchase_beyondTheBalance_goesToTheFailurePage() {
        // The balance of 100.00 is below the 150.00 purchase.
        bank.addCustomer("u8", "冯二", "110101199909091234", "13800000009", "abc123", "100.00");
        new TransFunction().investFund(host, Bank.context(context("usrId", "u8", "orderId", "J001",
                "amt", "150.00", "prdName", "货币基金")));
        PayMainActivity pay = payScreen(117);
        assertEquals("基金购买", title(pay));

        ((PassGuardEdit) view(pay, "pge_trans_apply_pay")).setText("abc123");
        ((Button) view(pay, "btn_trans_apply_sure")).performClick();

        // The failure shows as a change of the screen's title, not as a finished result.
        waitUntil("the failure page", () -> "交易失败".equals(title(pay)));
        assertEquals("可用余额不足", ((TextView) view(pay, "tv_failure_wholecontent")).getText().toString());
        assertEquals(new BigDecimal("100.00"), bank.customer("u8").balance);
    }

    @Test
    public void assignPurchase_withAnEmptyPassword_isRefusedBeforeSending() {
        bank.addCustomer("u10", "吴一", "110101199710101234", "13800000035", "abc123", "500.00");
        new TransFunction().assgins(host, Bank.context(context("usrId", "u10", "orderId", "T002",
                "amt", "200.00", "prdName", "债权B")));
        PayMainActivity pay = payScreen(6);

        ((Button) view(pay, "btn_transferee_submit")).performClick();

        // No password was typed and no codeList was passed; the empty password fails the format
        // rule before sending, so the balance stays 500.00.
        waitUntil("the message", () -> "交易密码格式不对！ 最少6位且数字和字母的组合".equals(lastToast()));
        assertEquals(new BigDecimal("500.00"), bank.customer("u10").balance);
    }
}
