/*
 * Tests cash withdrawal from the host. One test pays 250.00 out of a 1000.00 balance with the
 * right password. The other submits with no password and expects the screen's format toast, with
 * the balance unchanged.
 */
package com.landania.pay.ui;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import com.landania.pay.PayFlowTestBase;
import com.landania.pay.trans.TransFunction;

import cn.cmbc.passguard.PassGuardEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import bankside.Bank;

/** P14: withdrawing cash to the bound card; a trade password in the wrong form is refused on the screen. */
@RunWith(RobolectricTestRunner.class)
public class DrawCashFlowTest extends PayFlowTestBase {

    @Test
    public void withdrawal_debitsTheAccount() {
        bank.addCustomer("w1", "陈三", "110101198001011234", "13800000010", "abc123", "1000.00");
        new TransFunction().drawCash(host, Bank.context(context("usrId", "w1", "orderId", "D001", "amt", "250.00")));
        PayMainActivity pay = payScreen(8);
        assertEquals("提现", title(pay));

        ((PassGuardEdit) view(pay, "pge_withdrawcash_pay")).setText("abc123");
        ((Button) view(pay, "btn_withdrawcash_sure")).performClick();

        assertEquals("S", finishedWith(pay).getString("status"));
        // 1000.00 minus 250.00 is 750.00. BigDecimal.equals also compares scale, so the bank's
        // balance must keep two decimals for this to pass.
        assertEquals(new BigDecimal("750.00"), bank.customer("w1").balance);
    }

    @Test
    public void emptyPassword_isRefusedBeforeSending() {
        bank.addCustomer("w2", "陈四", "110101198002021234", "13800000033", "abc123", "1000.00");
        new TransFunction().drawCash(host, Bank.context(context("usrId", "w2", "orderId", "D002", "amt", "250.00")));
        PayMainActivity pay = payScreen(8);

        ((Button) view(pay, "btn_withdrawcash_sure")).performClick();

        waitUntil("the message", () -> "交易密码格式不对！ 最少6位且数字和字母的组合".equals(lastToast()));
        // The balance is untouched, which shows the request never reached the bank.
        assertEquals(new BigDecimal("1000.00"), bank.customer("w2").balance);
    }
}
