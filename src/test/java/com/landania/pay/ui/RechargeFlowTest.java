/*
 * Covers the recharge screen for two channels, chosen by the single entry in the context's
 * payChannels list. One channel pays from the customer's bound card with the trade password. The
 * other sends an SMS code for a card number and mobile typed on the screen. Each test compares the
 * bank's balance with the starting balance plus the amount using BigDecimal equality, which also
 * needs the stored balance to keep two decimal places. One test passes a protocol in codeList and
 * must accept its dialog before using the form.
 */
package com.landania.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;

import com.landania.pay.PayFlowTestBase;
import com.landania.pay.trans.TransFunction;

import cn.cmbc.passguard.PassGuardEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import bankside.Bank;

/**
 * P8: a recharge, through the quick-pay channel from the bound card or confirmed by SMS, credits the account; no
 * code is sent without the card number.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeFlowTest extends PayFlowTestBase {

    /** Has the SDK open the recharge of this order through the channel, as the platform does. */
    static void recharge(Activity host, String usrId, String orderId, String amount, String channel) {
        // The channel list holds one entry, so each test opens the screen with exactly one channel
        // offered.
        new TransFunction().reCharge(host, Bank.context(context("usrId", usrId, "orderId", orderId, "amt", amount,
                "payChannels", Collections.singletonList(channel))));
    }

    /** The SMS channel's screen for a recharge of 66.00 by a new customer with no money. */
    private PayMainActivity smsRecharge(String usrId, String mobile) {
        // A starting balance of 0 means the balance after the flow must equal the amount alone.
        bank.addCustomer(usrId, "彭十", "110101198910101234", mobile, "abc123", "0");
        // The order number is built from the user ID, so each customer gets its own order.
        recharge(host, usrId, "Q" + usrId, "66.00", "B216");
        return payScreen(4);
    }

    @Test
    public void quickPay_creditsTheAccount() {
        Map<String, String> card = new HashMap<>();
        card.put("bankAcc", "6228480000000016");
        card.put("bankNo", "103");
        card.put("bankName", "中国农业银行");
        // The card is added to the customer the bank returns, so it is bound before the flow
        // starts; 10.00 plus the 90.00 recharge must give 100.00.
        bank.addCustomer("r1", "宋九", "110101198607071234", "13800000016", "abc123", "10.00").cards.add(card);
        recharge(host, "r1", "Q001", "90.00", "1250");
        PayMainActivity pay = payScreen(4);
        assertEquals("快捷支付", title(pay));

        ((PassGuardEdit) view(pay, "pge_recharge_pay")).setText("abc123");
        ((Button) view(pay, "btn_recharge_sure")).performClick();

        assertEquals("S", finishedWith(pay).getString("status"));
        assertEquals(new BigDecimal("100.00"), bank.customer("r1").balance);
    }

    @Test
    public void smsPay_creditsTheAccountOnceTheCodeIsConfirmed() {
        PayMainActivity pay = smsRecharge("r2", "13800000019");
        assertEquals("短信认证支付", title(pay));

        ((EditText) view(pay, "etSmsBankNo")).setText("6217000000000019");
        ((EditText) view(pay, "etSmsMobile")).setText("13800000019");
        ((Button) view(pay, "btnSmsPaySendMsgCode")).performClick();
        // The code exists only after the send request has reached the bank, hence the wait before
        // reading it.
        waitUntil("the SMS", () -> bank.lastSmsCode("13800000019") != null);
        ((EditText) view(pay, "etSmsPaySendMsgCode")).setText(bank.lastSmsCode("13800000019"));
        ((Button) view(pay, "btn_recharge_sure")).performClick();

        assertEquals("S", finishedWith(pay).getString("status"));
        // 0 plus 66.00 gives 66.00.
        assertEquals(new BigDecimal("66.00"), bank.customer("r2").balance);
    }

    @Test
    public void smsPay_withoutTheCardNumber_sendsNoCode() {
        // Only the mobile is typed next, and the card number is left empty.
        PayMainActivity pay = smsRecharge("r3", "13800000038");

        ((EditText) view(pay, "etSmsMobile")).setText("13800000038");
        ((Button) view(pay, "btnSmsPaySendMsgCode")).performClick();

        waitUntil("the message", () -> "银行卡号不能为空".equals(lastToast()));
        // No code recorded for the mobile shows the empty card number was caught before any
        // request.
        assertNull(bank.lastSmsCode("13800000038"));
    }

    @Test
    public void smsPay_withAProtocolToAccept_isConfirmedByTheCode() {
        bank.addCustomer("r4", "彭十", "110101198910101234", "13800000043", "abc123", "0");
        Map<String, String> protocol = new HashMap<>();
        protocol.put("codeName", "充值服务协议");
        protocol.put("codeDesc", "R1");
        new TransFunction().reCharge(host, Bank.context(context("usrId", "r4", "orderId", "Qr4", "amt", "66.00",
                "payChannels", Collections.singletonList("B216"), "codeList", Collections.singletonList(protocol))));
        PayMainActivity pay = payScreen(4);
        assertEquals("短信认证支付", title(pay));
        // The protocol dialog appears on opening; waiting for its accept button first makes sure
        // the latest dialog fetched next is that one.
        waitForPrompt(pay, "sureBtn");
        Dialog protocols = ShadowDialog.getLatestDialog();
        // The button is looked up by resource name within the dialog, since it belongs to the
        // dialog's layout and not the activity's; clicking it accepts the protocol before the form
        // is filled.
        protocols.findViewById(pay.getResources().getIdentifier("sureBtn", "id", pay.getPackageName())).performClick();

        ((EditText) view(pay, "etSmsBankNo")).setText("6217000000000043");
        ((EditText) view(pay, "etSmsMobile")).setText("13800000043");
        ((Button) view(pay, "btnSmsPaySendMsgCode")).performClick();
        waitUntil("the SMS", () -> bank.lastSmsCode("13800000043") != null);
        ((EditText) view(pay, "etSmsPaySendMsgCode")).setText(bank.lastSmsCode("13800000043"));
        ((Button) view(pay, "btn_recharge_sure")).performClick();

        assertEquals("S", finishedWith(pay).getString("status"));
        assertEquals(new BigDecimal("66.00"), bank.customer("r4").balance);
    }
}
