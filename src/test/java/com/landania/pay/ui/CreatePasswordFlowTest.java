/*
 * Tests setting the trade password. open() registers a customer whose trade password is null and
 * opens the screen. fill enters the password, its confirmation and an SMS code, then submits. The
 * success case requests a real code first, and the wrong-code case derives a code that differs
 * from it. The mismatch case never requests a code, because the screen stops the submission
 * itself.
 */
package com.landania.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.Button;
import android.widget.EditText;

import com.landania.pay.PayFlowTestBase;
import com.landania.pay.trans.TransFunction;

import cn.cmbc.passguard.PassGuardEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankside.Bank;

/** P9: setting the trade password of a personal account with the SMS code the bank sent. */
@RunWith(RobolectricTestRunner.class)
public class CreatePasswordFlowTest extends PayFlowTestBase {

    private PayMainActivity open() {
        // tradePwd starts as null, so any later non-null value was set by this flow.
        bank.addCustomer("u2", "王五", "110101199202021234", "13800000002", null, "0");
        new TransFunction().createPassword(host, Bank.context(context("usrId", "u2", "orderId", "W001")));
        PayMainActivity pay = payScreen(275);
        assertEquals("密码设置(对私)", title(pay));
        return pay;
    }

    private void fill(PayMainActivity pay, String password, String again, String code) {
        ((PassGuardEdit) view(pay, "pge_create_password_pay")).setText(password);
        ((PassGuardEdit) view(pay, "pge_create_password_affirm")).setText(again);
        ((EditText) view(pay, "et_sms_check")).setText(code);
        ((Button) view(pay, "btn_create_password_submit")).performClick();
    }

    @Test
    public void newPassword_isSetWithTheSmsCode() {
        PayMainActivity pay = open();
        ((Button) view(pay, "btn_sms_check")).performClick();
        waitUntil("the SMS", () -> bank.lastSmsCode("13800000002") != null);

        fill(pay, "pass88", "pass88", bank.lastSmsCode("13800000002"));

        assertEquals("S", finishedWith(pay).getString("status"));
        assertEquals("pass88", bank.customer("u2").tradePwd);
    }

    @Test
    public void wrongSmsCode_isRefusedByTheBank() {
        PayMainActivity pay = open();
        ((Button) view(pay, "btn_sms_check")).performClick();
        waitUntil("the SMS", () -> bank.lastSmsCode("13800000002") != null);
        // Picks 000000, or 111111 if the sent code is 000000, so it always differs from the real
        // code.
        String wrong = bank.lastSmsCode("13800000002").equals("000000") ? "111111" : "000000";

        fill(pay, "pass88", "pass88", wrong);

        // The bank's refusal arrives as a dialog, the screen stays open and no password is stored.
        assertEquals("短信验证码错误", waitForPrompt(pay));
        assertFalse(pay.isFinishing());
        assertEquals(null, bank.customer("u2").tradePwd);
    }

    @Test
    public void differentConfirmation_isRefusedBeforeSending() {
        PayMainActivity pay = open();

        // The code 123456 is never checked, because the screen catches the differing confirmation
        // first.
        fill(pay, "pass88", "pass89", "123456");

        waitUntil("the message", () -> "密码输入不一致".equals(lastToast()));
        // The customer is still present and its password is untouched.
        assertNotNull(bank.customer("u2"));
        assertEquals(null, bank.customer("u2").tradePwd);
    }
}
