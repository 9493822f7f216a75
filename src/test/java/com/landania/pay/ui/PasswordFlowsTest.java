/*
 * Exercises password reset and password change for a customer with one bound card. Both flows
 * identify the customer by name, card, ID number and mobile, which makes the bank send an SMS
 * code; the test reads that code from the bank, types it, and enters the new password twice. Reset
 * shows an identity section first and a password section once the identity is accepted, so its
 * tests wait on the visibility of each. Change also asks for the old password.
 */
package com.landania.pay.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.landania.pay.PayFlowTestBase;
import com.landania.pay.trans.TransFunction;

import cn.cmbc.passguard.PassGuardEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import bankside.Bank;

/** P19 (reset a forgotten trade password) and P20 (change it): identity, card and SMS code first. */
@RunWith(RobolectricTestRunner.class)
public class PasswordFlowsTest extends PayFlowTestBase {

    /**
     * The card number must equal what identify types into etBankAcc, and abc123 is the password
     * the change test types as the old one.
     */
    private void customer() {
        Bank.Customer c = bank.addCustomer("p1", "何五", "110101198203031234", "13800000012", "abc123", "0");
        Map<String, String> card = new LinkedHashMap<>();
        card.put("bankAcc", "6228480000000012");
        c.cards.add(card);
    }

    /** Name, bound card, ID and mobile, then the SMS code the bank sends for them. */
    private void identify(PayMainActivity pay, String idCode) {
        ((EditText) view(pay, "fundAccNameTextView")).setText("何五");
        ((EditText) view(pay, "etBankAcc")).setText("6228480000000012");
        ((EditText) view(pay, "idCodeEditText")).setText(idCode);
        ((EditText) view(pay, "mobileEditText")).setText("13800000012");
        ((Button) view(pay, "btnSendSmsCheckFirst")).performClick();
    }

    /**
     * Types the same value into both secure fields so the new password and its confirmation agree,
     * then submits.
     */
    private void newPassword(PayMainActivity pay, String password) {
        ((PassGuardEdit) view(pay, "passwordPayText")).setText(password);
        ((PassGuardEdit) view(pay, "passwordAffirmText")).setText(password);
        ((Button) view(pay, "btnSubmit")).performClick();
    }

    @Test
    public void reset_setsTheNewPassword() {
        customer();
        new TransFunction().resetPassword(host, Bank.context(context("usrId", "p1", "orderId", "R001")));
        PayMainActivity pay = payScreen(120);
        assertEquals("密码管理", title(pay));
        // The identity section must be visible before the fields inside it are filled.
        waitUntil("the identity form", () -> view(pay, "fistShowLinearLayout").getVisibility() == View.VISIBLE);
        identify(pay, "110101198203031234");
        // The password section appearing marks the identity step as accepted, and by then the code
        // has been sent, so it is read without a separate wait.
        waitUntil("the password form", () -> view(pay, "passwordPayTextLinearLayout").getVisibility() == View.VISIBLE);
        ((EditText) view(pay, "messageCodeEditText")).setText(bank.lastSmsCode("13800000012"));

        newPassword(pay, "reset77");

        assertEquals("S", finishedWith(pay).getString("status"));
        assertEquals("reset77", bank.customer("p1").tradePwd);
    }

    @Test
    public void reset_withAnotherIdCode_sendsNoCode() {
        customer();
        new TransFunction().resetPassword(host, Bank.context(context("usrId", "p1", "orderId", "R002")));
        PayMainActivity pay = payScreen(120);
        waitUntil("the identity form", () -> view(pay, "fistShowLinearLayout").getVisibility() == View.VISIBLE);

        // The ID number differs from the stored one in its last four digits.
        identify(pay, "110101198203039999");

        // The bank's refusal reaches the user as a toast carrying its error code and message.
        waitUntil("the refusal", () -> "E0011:证件号码不符".equals(lastToast()));
        // A null last code shows the mismatch stopped the flow before any SMS was sent.
        assertEquals(null, bank.lastSmsCode("13800000012"));
    }

    @Test
    public void change_needsTheOldPassword() {
        customer();
        new TransFunction().modifyPassword(host, Bank.context(context("usrId", "p1", "orderId", "M001")));
        PayMainActivity pay = payScreen(125);
        assertEquals("密码修改", title(pay));
        identify(pay, "110101198203031234");
        waitUntil("the SMS", () -> bank.lastSmsCode("13800000012") != null);
        ((EditText) view(pay, "messageCodeEditText")).setText(bank.lastSmsCode("13800000012"));
        ((PassGuardEdit) view(pay, "passwordOldText")).setText("abc123");

        // The old password typed above is abc123, the one the customer was created with, so the
        // change is accepted.
        newPassword(pay, "change88");

        assertEquals("S", finishedWith(pay).getString("status"));
        assertEquals("change88", bank.customer("p1").tradePwd);
    }
}
