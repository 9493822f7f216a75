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

    @Test
    public void quickPay_creditsTheAccount() {
        Map<String, String> card = new HashMap<>();
        card.put("bankAcc", "6228480000000016");
        card.put("bankNo", "103");
        card.put("bankName", "中国农业银行");
        bank.addCustomer("r1", "宋九", "110101198607071234", "13800000016", "abc123", "10.00").cards.add(card);
        new TransFunction().reCharge(host, Bank.context(context("usrId", "r1", "orderId", "Q001", "amt", "90.00",
                "payChannels", Collections.singletonList("1250"))));
        PayMainActivity pay = payScreen(4);
        assertEquals("快捷支付", title(pay));

        ((PassGuardEdit) view(pay, "pge_recharge_pay")).setText("abc123");
        ((Button) view(pay, "btn_recharge_sure")).performClick();

        assertEquals("S", finishedWith(pay).getString("status"));
        assertEquals(new BigDecimal("100.00"), bank.customer("r1").balance);
    }

    @Test
    public void smsPay_creditsTheAccountOnceTheCodeIsConfirmed() {
        bank.addCustomer("r2", "彭十", "110101198910101234", "13800000019", "abc123", "0");
        new TransFunction().reCharge(host, Bank.context(context("usrId", "r2", "orderId", "Q002", "amt", "66.00",
                "payChannels", Collections.singletonList("B216"))));
        PayMainActivity pay = payScreen(4);
        assertEquals("短信认证支付", title(pay));

        ((EditText) view(pay, "etSmsBankNo")).setText("6217000000000019");
        ((EditText) view(pay, "etSmsMobile")).setText("13800000019");
        ((Button) view(pay, "btnSmsPaySendMsgCode")).performClick();
        waitUntil("the SMS", () -> bank.lastSmsCode("13800000019") != null);
        ((EditText) view(pay, "etSmsPaySendMsgCode")).setText(bank.lastSmsCode("13800000019"));
        ((Button) view(pay, "btn_recharge_sure")).performClick();

        assertEquals("S", finishedWith(pay).getString("status"));
        assertEquals(new BigDecimal("66.00"), bank.customer("r2").balance);
    }

    @Test
    public void smsPay_withoutTheCardNumber_sendsNoCode() {
        bank.addCustomer("r3", "彭一", "110101198911111234", "13800000038", "abc123", "0");
        new TransFunction().reCharge(host, Bank.context(context("usrId", "r3", "orderId", "Q003", "amt", "66.00",
                "payChannels", Collections.singletonList("B216"))));
        PayMainActivity pay = payScreen(4);

        ((EditText) view(pay, "etSmsMobile")).setText("13800000038");
        ((Button) view(pay, "btnSmsPaySendMsgCode")).performClick();

        waitUntil("the message", () -> "银行卡号不能为空".equals(lastToast()));
        assertNull(bank.lastSmsCode("13800000038"));
    }
}
