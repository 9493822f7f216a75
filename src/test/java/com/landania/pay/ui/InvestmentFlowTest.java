/*
 * Tests the investment screen. openInvestment registers a customer with 1000.00 and password
 * abc123, then opens the screen for the given amount. submit types a password and presses the
 * button. The tests cover a paid trade, a password the bank rejects, a password the screen rejects
 * for its format, and a context string the SDK cannot read.
 */
package com.landania.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.landania.pay.PayFlowTestBase;
import com.landania.pay.trans.TransFunction;

import cn.cmbc.passguard.PassGuardEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import bankside.Bank;

/** P11: confirming an investment, and the failure page of a context the bank cannot read. */
@RunWith(RobolectricTestRunner.class)
public class InvestmentFlowTest extends PayFlowTestBase {

    private PayMainActivity openInvestment(String amt) {
        bank.addCustomer("u1", "张三", "110101199001011234", "13800000001", "abc123", "1000.00");
        new TransFunction().investment(host, Bank.context(context("usrId", "u1", "orderId", "P001",
                "amt", amt, "prdName", "稳盈一号", "loanerName", "李四")));
        return payScreen(5);
    }

    private void submit(PayMainActivity pay, String password) {
        PassGuardEdit pge = view(pay, "pge_investment_pay");
        pge.setText(password);
        ((Button) view(pay, "btn_investment_submit")).performClick();
    }

    @Test
    public void investment_debitsTheAccountAndReturnsTheContext() {
        PayMainActivity pay = openInvestment("300.00");
        assertEquals("投资交易", title(pay));
        // The product name shown on the screen comes from prdName in the context.
        assertEquals("稳盈一号", ((TextView) view(pay, "tv_investment_PrdName")).getText().toString());

        submit(pay, "abc123");

        JSONObject result = finishedWith(pay);
        assertEquals("S", result.getString("status"));
        assertEquals("P001", result.getString("orderId"));
        // 1000.00 less the 300.00 investment.
        assertEquals(new BigDecimal("700.00"), bank.customer("u1").balance);
    }

    @Test
    public void wrongTradePassword_isShownAndTheTradeCanBeRetried() {
        PayMainActivity pay = openInvestment("300.00");

        submit(pay, "abc999");

        // abc999 passes the screen's format check but not the bank's, so the bank's message comes
        // back in a dialog and the screen stays open for another try.
        assertEquals("交易密码错误", waitForPrompt(pay));
        assertFalse(pay.isFinishing());
        assertEquals(new BigDecimal("1000.00"), bank.customer("u1").balance);
    }

    @Test
    public void passwordWithoutADigit_isRefusedBeforeSending() {
        PayMainActivity pay = openInvestment("300.00");

        // abcdef has no digit, so the screen's format check stops it before any request is sent.
        submit(pay, "abcdef");

        waitUntil("the format message", () -> "交易密码格式不对！ 最少6位且数字和字母的组合".equals(lastToast()));
        assertFalse(pay.isFinishing());
        assertEquals(new BigDecimal("1000.00"), bank.customer("u1").balance);
    }

    @Test
    public void unreadableContext_opensTheFailurePage() {
        // A raw string not built by Bank.context still opens PayMainActivity, which shows the
        // failure page; its back button then finishes the screen.
        new TransFunction().investment(host, "not a context");
        PayMainActivity pay = payScreen(5);

        assertEquals("交易失败", title(pay));
        assertEquals("解密失败", ((TextView) view(pay, "tv_failure_wholecontent")).getText().toString());
        ((Button) view(pay, "btn_failure_back")).performClick();
        assertTrue(pay.isFinishing());
    }
}
