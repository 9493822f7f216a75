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

/** P14: withdrawing cash to the bound card. */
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
        assertEquals(new BigDecimal("750.00"), bank.customer("w1").balance);
    }
}
