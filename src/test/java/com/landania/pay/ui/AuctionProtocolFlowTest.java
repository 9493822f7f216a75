/*
 * Drives the auto-bid authorization screen from the host. open() registers a customer with
 * password abc123 and a zero balance, sends both limits through auctionProtocol and returns the
 * started PayMainActivity. One test submits the password and checks that the bank stored both
 * limits. The other clicks the agreement row first and checks that a toast appears and nothing is
 * recorded.
 */
package com.landania.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.Button;
import android.widget.RelativeLayout;

import com.landania.pay.PayFlowTestBase;
import com.landania.pay.trans.TransFunction;

import cn.cmbc.passguard.PassGuardEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankside.Bank;

/** P10: signing the auto-bid authorization, and the agreement it needs. */
@RunWith(RobolectricTestRunner.class)
public class AuctionProtocolFlowTest extends PayFlowTestBase {

    private PayMainActivity open() {
        bank.addCustomer("u3", "赵六", "110101199303031234", "13800000003", "abc123", "0");
        new TransFunction().auctionProtocol(host, Bank.context(context("usrId", "u3", "orderId", "A001",
                "maxAmt", "50000", "dayLimit", "100000", "operFlagName", "开通")));
        // payScreen fails unless the SDK started the screen with request code 273.
        return payScreen(273);
    }

    @Test
    public void authorization_isRecordedWithItsLimits() {
        PayMainActivity pay = open();
        assertEquals("开通自动投标授权", title(pay));
        ((PassGuardEdit) view(pay, "pge_auction_protocol_pay")).setText("abc123");
        ((Button) view(pay, "btn_auction_protocol_submit")).performClick();

        assertEquals("S", finishedWith(pay).getString("status"));
        assertEquals("50000", bank.customer("u3").autoBid.get("maxAmt"));
        assertEquals("100000", bank.customer("u3").autoBid.get("dayLimit"));
    }

    @Test
    public void withoutTheAgreement_nothingIsSent() {
        PayMainActivity pay = open();
        ((RelativeLayout) view(pay, "rl_auction_protocol_check")).performClick();
        ((PassGuardEdit) view(pay, "pge_auction_protocol_pay")).setText("abc123");
        ((Button) view(pay, "btn_auction_protocol_submit")).performClick();

        // Clicking the agreement row before submitting leaves the agreement unaccepted, so the
        // screen raises a toast instead of sending a request. Only the toast's opening words are
        // matched.
        waitUntil("the agreement prompt", () -> lastToast() != null && lastToast().startsWith("您尚未浏览并同意"));
        // autoBid stays null because the bank never received the request.
        assertNull(bank.customer("u3").autoBid);
    }
}
