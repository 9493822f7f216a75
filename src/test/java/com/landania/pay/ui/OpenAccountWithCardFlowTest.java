/*
 * Runs the personal open-and-bind flow, where one SMS-confirmed submission sets up both the
 * account and the card. One test completes it and checks the stored name, password and card. The
 * other leaves the name empty and checks that the prompt appears and that the bank has no
 * customer.
 */
package com.landania.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.Button;
import android.widget.EditText;

import com.landania.pay.PayFlowTestBase;
import com.landania.pay.trans.TransFunction;

import cn.cmbc.passguard.PassGuardEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankside.Bank;

/** P3: opening a personal account with a card bound in the same step; the name is required before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class OpenAccountWithCardFlowTest extends PayFlowTestBase {

    @Test
    public void account_isOpenedWithTheCard() {
        // Both tests pass the same context, including bindMode, so only the typed fields differ
        // between them.
        new TransFunction().openPriAccountAndBindCard(host, Bank.context(context("usrId", "n4", "orderId", "O004",
                "clientType", "1", "idType", "0", "idTypeName", "身份证", "bindMode", "0")));
        PayMainActivity pay = payScreen(121);
        ((EditText) view(pay, "tvClientName")).setText("董四");
        ((EditText) view(pay, "etIdCode")).setText("110101199201011234");
        ((EditText) view(pay, "etOpenAccountMobile")).setText("13800000021");
        ((EditText) view(pay, "ed_bindcard_cardnum")).setText("6217000000000021");
        ((PassGuardEdit) view(pay, "pgePay")).setText("card55");
        ((PassGuardEdit) view(pay, "pgeAffirm")).setText("card55");
        ((Button) view(pay, "btn_cardbindsms_check")).performClick();
        // This screen has its own send button and code field, distinct from the ones the
        // account-only flow uses.
        waitUntil("the SMS", () -> bank.lastSmsCode("13800000021") != null);
        ((EditText) view(pay, "et_cardbindsms_check")).setText(bank.lastSmsCode("13800000021"));
        ((Button) view(pay, "btn_bindcard_sure")).performClick();

        assertEquals("O004", finishedWith(pay).getString("orderId"));
        Bank.Customer opened = bank.customer("n4");
        assertEquals("董四", opened.clientName);
        assertEquals("card55", opened.tradePwd);
        // The bank name is given nowhere in this test's input and only the card number was typed,
        // so this checks the name stored with the card after binding.
        assertEquals("中国建设银行", opened.cards.get(0).get("bankName"));
    }

    @Test
    public void withoutTheName_isRefusedBeforeSending() {
        new TransFunction().openPriAccountAndBindCard(host, Bank.context(context("usrId", "n7", "orderId", "O007",
                "clientType", "1", "idType", "0", "idTypeName", "身份证", "bindMode", "0")));
        // Every field but the name is filled, and a code is typed without requesting one, so the
        // name is the one gap the form can report.
        PayMainActivity pay = payScreen(121);
        ((EditText) view(pay, "etIdCode")).setText("110101199201071234");
        ((EditText) view(pay, "etOpenAccountMobile")).setText("13800000041");
        ((EditText) view(pay, "ed_bindcard_cardnum")).setText("6217000000000041");
        ((PassGuardEdit) view(pay, "pgePay")).setText("card55");
        ((PassGuardEdit) view(pay, "pgeAffirm")).setText("card55");
        ((EditText) view(pay, "et_cardbindsms_check")).setText("123456");
        ((Button) view(pay, "btn_bindcard_sure")).performClick();

        waitUntil("the prompt", () -> "请输入真实姓名".equals(lastToast()));
        // No customer under n7 shows the refusal came before any request.
        assertNull(bank.customer("n7"));
    }
}
