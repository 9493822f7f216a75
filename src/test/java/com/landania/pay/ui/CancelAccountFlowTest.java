/*
 * Tests account closing from the host. closeAccount registers a customer with the given balance,
 * enters the id code, requests and enters the SMS code with the password, and submits. A zero
 * balance ends with status S and the customer marked closed. A positive balance switches the
 * screen to the failure page with the bank's message. A third test stops the server before the
 * code request to check how the send button recovers.
 */
package com.landania.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.landania.pay.PayFlowTestBase;
import com.landania.pay.trans.TransFunction;

import cn.cmbc.passguard.PassGuardEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankside.Bank;
import bankside.BankServer;

/** P21: closing the account, which the bank refuses while money is left in it. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountFlowTest extends PayFlowTestBase {

    /**
     * The balance string decides the outcome: "0" closes the account, while "12.50" is refused by
     * the bank.
     */
    private PayMainActivity closeAccount(String balance) {
        bank.addCustomer("u5", "孙八", "110101199505051234", "13800000005", "abc123", balance);
        new TransFunction().cancelAccount(host, Bank.context(context("usrId", "u5", "orderId", "X001")));
        PayMainActivity pay = payScreen(124);
        assertEquals("客户销户", title(pay));
        ((EditText) view(pay, "etIdCode")).setText("110101199505051234");
        ((Button) view(pay, "btn_sms_check")).performClick();
        waitUntil("the SMS", () -> bank.lastSmsCode("13800000005") != null);
        ((EditText) view(pay, "et_sms_check")).setText(bank.lastSmsCode("13800000005"));
        ((PassGuardEdit) view(pay, "pge_trans_apply_pay")).setText("abc123");
        ((Button) view(pay, "btn_trans_apply_sure")).performClick();
        return pay;
    }

    @Test
    public void emptyAccount_isClosed() {
        PayMainActivity pay = closeAccount("0");

        assertEquals("S", finishedWith(pay).getString("status"));
        assertTrue(bank.customer("u5").closed);
    }

    @Test
    public void accountWithMoney_goesToTheFailurePage() {
        PayMainActivity pay = closeAccount("12.50");

        // The failure page replaces the form inside the same activity, so the test polls the title
        // instead of calling finishedWith.
        waitUntil("the failure page", () -> "交易失败".equals(title(pay)));
        assertEquals("账户尚有余额，不能销户", ((TextView) view(pay, "tv_failure_wholecontent")).getText().toString());
        assertFalse(bank.customer("u5").closed);
    }

    @Test
    public void codeRequestThatCannotReachTheBank_leavesTheSendButtonUsable() throws Exception {
        bank.addCustomer("u12", "孙九", "110101199506061234", "13800000042", "abc123", "0");
        new TransFunction().cancelAccount(host, Bank.context(context("usrId", "u12", "orderId", "X002")));
        PayMainActivity pay = payScreen(124);
        ((EditText) view(pay, "etIdCode")).setText("110101199506061234");
        Button send = view(pay, "btn_sms_check");
        // The port is kept so the server can be restarted on it; the base class's stopBank then
        // stops the new server.
        int port = server.port();
        server.stop();
        try {
            send.performClick();

            waitUntil("the failure message", () -> lastToast() != null);
            // After the failed request the button is enabled again with its original label rather
            // than being left disabled.
            assertTrue(send.isEnabled());
            assertEquals("发送验证码", send.getText().toString());
        } finally {
            // Restarting in finally gives the @After method a live server to stop.
            server = BankServer.start(port);
        }
    }
}
