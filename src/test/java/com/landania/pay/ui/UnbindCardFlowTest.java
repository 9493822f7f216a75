/*
 * Unbinds a customer's only card with an SMS code and the trade password. A shared helper sets up
 * the customer, opens the flow, and submits either the code the bank sent or a different one. The
 * tests then check the finished status or the refusal prompt against the bank's card list.
 */
package com.landania.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

/** P7: unbinding the bound card with the SMS code and the trade password; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class UnbindCardFlowTest extends PayFlowTestBase {

    /**
     * Creates a customer with one bound card, opens the unbind screen, requests the code, and
     * submits it with the trade password. It returns without waiting for the outcome.
     */
    private PayMainActivity unbind(boolean rightCode) {
        Bank.Customer c = bank.addCustomer("u4", "钱七", "110101199404041234", "13800000004", "abc123", "0");
        Map<String, String> card = new LinkedHashMap<>();
        card.put("bankAcc", "6228480000000001");
        card.put("bankNo", "103");
        card.put("bankName", "农业银行");
        c.cards.add(card);
        new TransFunction().notBindCard(host, Bank.context(context("usrId", "u4", "orderId", "B001")));
        PayMainActivity pay = payScreen(3);
        assertEquals("银行卡解绑", title(pay));

        ((Button) view(pay, "btn_sms_check")).performClick();
        waitUntil("the SMS", () -> bank.lastSmsCode("13800000004") != null);
        // The wrong code always differs from the sent one: 111111 if the bank sent 000000,
        // otherwise 000000.
        String code = bank.lastSmsCode("13800000004");
        ((EditText) view(pay, "et_sms_check")).setText(rightCode ? code : code.equals("000000") ? "111111" : "000000");
        ((PassGuardEdit) view(pay, "pge_notbind_pay")).setText("abc123");
        ((Button) view(pay, "btn_card_unbind_submit")).performClick();
        return pay;
    }

    @Test
    public void unbind_removesTheCard() {
        PayMainActivity pay = unbind(true);

        assertEquals("S", finishedWith(pay).getString("status"));
        // An empty card list shows the only card was removed.
        assertTrue(bank.customer("u4").cards.isEmpty());
    }

    @Test
    public void wrongSmsCode_isRefusedAndTheCardStays() {
        PayMainActivity pay = unbind(false);

        assertEquals("短信验证码错误", waitForPrompt(pay));
        // After the refusal the screen stays open so the code can be entered again, and the card
        // is still bound.
        assertFalse(pay.isFinishing());
        assertEquals(1, bank.customer("u4").cards.size());
    }
}
