package com.landania.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.landania.pay.PayFlowTestBase;
import com.landania.pay.trans.TransFunction;
import com.unionpay.uppay.PayActivity;

import cn.cmbc.passguard.PassGuardEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;

import bankside.Bank;

/**
 * The UnionPay path of P8 (a recharge with no bound card) and P5 (a card bound for recharges):
 * the bank answers a UnionPay order, the SDK opens the payment control, and the control's result
 * comes back to PayMainActivity; a paid order credits the account. On a cancelled card check the SDK asks the bank to send the bind
 * SMS again (P22, messageResendByCust) and shows that the application was accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionPayFlowTest extends PayFlowTestBase {

    /** Waits for the UnionPay control that the screen started, and returns its intent. */
    private static Intent unionPayControl(PayMainActivity pay) {
        ShadowActivity shadow = shadowOf(pay);
        waitUntil("the UnionPay control", () -> shadow.peekNextStartedActivityForResult() != null);
        Intent intent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra(PayActivity.EXTRA_ORDER).matches("\\d{21}"));
        return intent;
    }

    /** The user pays or cancels in the control; its result goes back to the SDK's screen. */
    private static void answerControl(PayMainActivity pay, Intent control, int button) {
        Activity uppay = Robolectric.buildActivity(PayActivity.class, control).setup().get();
        ((Button) uppay.findViewById(button)).performClick();
        waitUntil("the control's answer", uppay::isFinishing);
        shadowOf(pay).receiveResult(control, shadowOf(uppay).getResultCode(), shadowOf(uppay).getResultIntent());
    }

    @Test
    public void rechargeWithoutABoundCard_isPaidThroughUnionPay() {
        bank.addCustomer("y1", "邹一", "110101198801011234", "13800000031", "abc123", "0");
        RechargeFlowTest.recharge(host, "y1", "Y001", "30.00", "1250");
        PayMainActivity pay = payScreen(4);
        ((PassGuardEdit) view(pay, "pge_recharge_pay")).setText("abc123");
        ((Button) view(pay, "btn_recharge_sure")).performClick();

        Intent control = unionPayControl(pay);
        assertEquals("00", control.getStringExtra(PayActivity.EXTRA_MODE));
        answerControl(pay, control, PayActivity.ID_PAY);

        assertTrue(pay.isFinishing());
        assertEquals(1, shadowOf(pay).getResultCode());
        assertEquals("", shadowOf(pay).getResultIntent().getStringExtra("context"));
        assertEquals(new BigDecimal("30.00"), bank.customer("y1").balance);
    }

    @Test
    public void cancelledCardCheck_sendsTheBindSmsAgain() {
        bank.addCustomer("y2", "邹二", "110101198802021234", "13800000032", "abc123", "0");
        new TransFunction().bindCard(host, Bank.context(context("usrId", "y2", "orderId", "Y002", "bindMode", "1")));
        PayMainActivity pay = payScreen(2);
        // The card's reserved mobile differs from the account's: a code goes to each.
        ((TextView) view(pay, "tv_bindcard_xiugai")).performClick();
        ((EditText) view(pay, "ylMobileEditText")).setText("13900000032");
        ((Button) view(pay, "btn_cardbindsms_check")).performClick();
        waitUntil("the account's SMS", () -> bank.lastSmsCode("13800000032") != null);
        ((Button) view(pay, "btnSendSmsCheckYL")).performClick();
        waitUntil("the reserved mobile's SMS", () -> bank.lastSmsCode("13900000032") != null);
        String first = bank.lastSmsCode("13800000032");
        ((EditText) view(pay, "et_cardbindsms_check")).setText(first);
        ((EditText) view(pay, "et_cardbindsms_check_yl")).setText(bank.lastSmsCode("13900000032"));
        ((EditText) view(pay, "ed_bindcard_cardnum")).setText("6228480000000032");
        ((PassGuardEdit) view(pay, "pge_cardbind_pay")).setText("abc123");
        ((Button) view(pay, "btn_bindcard_sure")).performClick();

        answerControl(pay, unionPayControl(pay), PayActivity.ID_CANCEL);

        waitUntil("the accepted page", () -> "绑卡申请已受理".equals(title(pay)));
        String text = String.valueOf(((TextView) view(pay, "tv_failure_content")).getText());
        assertTrue(text, text.contains("138****0032"));
        assertNotEquals(first, bank.lastSmsCode("13800000032"));
        assertTrue(bank.customer("y2").cards.isEmpty());
        ((Button) view(pay, "btn_failure_back")).performClick();
        assertEquals(1, shadowOf(pay).getResultCode());
    }
}
