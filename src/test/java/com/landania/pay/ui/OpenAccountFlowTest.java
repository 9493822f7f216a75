package com.landania.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.landania.pay.PayFlowTestBase;
import com.landania.pay.trans.TransFunction;

import cn.cmbc.passguard.PassGuardEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankside.Bank;

/** P1: opening a personal account; the name is required before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class OpenAccountFlowTest extends PayFlowTestBase {

    private PayMainActivity open() {
        new TransFunction().openAccount(host, Bank.context(context("usrId", "n1", "orderId", "O001",
                "clientType", "1", "idType", "0", "idTypeName", "身份证")));
        PayMainActivity pay = payScreen(0);
        assertEquals("个人开户", title(pay));
        return pay;
    }

    private void fill(PayMainActivity pay, String name) {
        ((EditText) view(pay, "et_openaccount_name")).setText(name);
        ((EditText) view(pay, "et_openaccount_id")).setText("110101199606061234");
        ((EditText) view(pay, "et_openaccount_phone")).setText("13800000006");
        ((PassGuardEdit) view(pay, "pge_openaccount_pay")).setText("open66");
        ((PassGuardEdit) view(pay, "pge_openaccount_affirm")).setText("open66");
    }

    @Test
    public void account_isOpenedWithThePassword() {
        PayMainActivity pay = open();
        fill(pay, "周九");
        ((Button) view(pay, "btn_sms_check")).performClick();
        waitUntil("the SMS", () -> bank.lastSmsCode("13800000006") != null);
        ((EditText) view(pay, "et_sms_check")).setText(bank.lastSmsCode("13800000006"));
        ((Button) view(pay, "btn_openaccount_submit")).performClick();

        JSONObject result = finishedWith(pay);
        Bank.Customer opened = bank.customer("n1");
        assertEquals(opened.fundAcc, result.getString("fundAcc"));
        assertEquals("周九", opened.clientName);
        assertEquals("13800000006", opened.mobile);
        assertEquals("open66", opened.tradePwd);
    }

    @Test
    public void missingName_isRefusedBeforeSending() {
        PayMainActivity pay = open();
        fill(pay, "");
        ((EditText) view(pay, "et_sms_check")).setText("123456");
        ((Button) view(pay, "btn_openaccount_submit")).performClick();

        waitUntil("the prompt", () -> "您还没有输入真实姓名！".equals(lastToast()));
        assertNull(bank.customer("n1"));
    }
}
