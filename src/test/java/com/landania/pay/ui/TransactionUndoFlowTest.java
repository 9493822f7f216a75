/*
 * Buys an investment, then cancels it twice, checking one customer's balance at each step. The
 * cancel context names the purchase's order P001 as orgPlatSerialNo, linking the cancel to it. The
 * second cancel repeats the same context and must end on the failure page, leaving the refunded
 * balance as it was.
 */
package com.landania.pay.ui;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.TextView;

import com.landania.pay.PayFlowTestBase;
import com.landania.pay.trans.TransFunction;

import cn.cmbc.passguard.PassGuardEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import bankside.Bank;

/** P13: cancelling an investment gives its amount back; an order can be cancelled once. */
@RunWith(RobolectricTestRunner.class)
public class TransactionUndoFlowTest extends PayFlowTestBase {

    /**
     * Both cancels are started identically, so only the bank's record of the first one tells them
     * apart.
     */
    private PayMainActivity openUndo() {
        new TransFunction().transactionUndo(host, Bank.context(context("usrId", "u1", "orderId", "C001",
                "orgPlatSerialNo", "P001", "amt", "300.00")));
        return payScreen(7);
    }

    private void submit(PayMainActivity pay) {
        ((PassGuardEdit) view(pay, "pge_transactionundo_pay")).setText("abc123");
        ((Button) view(pay, "btn_transcation_cancel_submit")).performClick();
    }

    @Test
    public void cancel_refundsTheInvestment_once() {
        // The customer starts with 1000.00, and the 300.00 investment must leave 700.00.
        bank.addCustomer("u1", "张三", "110101199001011234", "13800000001", "abc123", "1000.00");
        new TransFunction().investment(host, Bank.context(context("usrId", "u1", "orderId", "P001",
                "amt", "300.00", "prdName", "稳盈一号")));
        PayMainActivity invest = payScreen(5);
        ((PassGuardEdit) view(invest, "pge_investment_pay")).setText("abc123");
        ((Button) view(invest, "btn_investment_submit")).performClick();
        // Waiting for the finished result makes sure the debit is done before the balance is read.
        finishedWith(invest);
        assertEquals(new BigDecimal("700.00"), bank.customer("u1").balance);

        PayMainActivity undo = openUndo();
        assertEquals("交易撤销", title(undo));
        // The amount from the context is shown with the currency suffix 元 appended.
        assertEquals("300.00元", ((TextView) view(undo, "tv_transactionundo_Amt")).getText().toString());
        submit(undo);
        assertEquals("S", finishedWith(undo).getString("status"));
        assertEquals(new BigDecimal("1000.00"), bank.customer("u1").balance);

        PayMainActivity again = openUndo();
        submit(again);
        // A repeated cancel ends on the failure page with the bank's message, and 1000.00 shows
        // nothing was refunded twice.
        waitUntil("the failure page", () -> "交易失败".equals(title(again)));
        assertEquals("原交易不存在或已撤销", ((TextView) view(again, "tv_failure_wholecontent")).getText().toString());
        assertEquals(new BigDecimal("1000.00"), bank.customer("u1").balance);
    }
}
