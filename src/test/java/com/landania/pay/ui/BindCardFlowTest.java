/*
 * Exercises personal card binding and company account binding. bindCard and bindCompanyAccount
 * each register a customer, open the screen through TransFunction and request an SMS. They then
 * enter the code the bank recorded for that mobile, type the password and submit. The tests check
 * either the bound entry in the customer's cards list or a prompt with that list left empty.
 */
package com.landania.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.landania.pay.PayFlowTestBase;
import com.landania.pay.trans.TransFunction;

import cn.cmbc.passguard.PassGuardEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import bankside.Bank;

/**
 * P5 and P6: binding a personal card (the bank names the card's bank from its number) and a company account, which a
 * wrong SMS code does not bind.
 */
@RunWith(RobolectricTestRunner.class)
public class BindCardFlowTest extends PayFlowTestBase {

    /**
     * Every call uses customer k1 and mobile 13800000015, so it runs only once per test; the card
     * number decides the outcome.
     */
    private PayMainActivity bindCard(String cardNumber) {
        bank.addCustomer("k1", "唐八", "110101198506061234", "13800000015", "abc123", "0");
        new TransFunction().bindCard(host, Bank.context(context("usrId", "k1", "orderId", "K001", "bindMode", "0")));
        PayMainActivity pay = payScreen(2);
        assertEquals("提现绑卡", title(pay));
        ((EditText) view(pay, "ed_bindcard_cardnum")).setText(cardNumber);
        ((Button) view(pay, "btn_cardbindsms_check")).performClick();
        // The code field is filled only after this wait, since lastSmsCode is null until the bank
        // has sent a code.
        waitUntil("the SMS", () -> bank.lastSmsCode("13800000015") != null);
        ((EditText) view(pay, "et_cardbindsms_check")).setText(bank.lastSmsCode("13800000015"));
        ((PassGuardEdit) view(pay, "pge_cardbind_pay")).setText("abc123");
        ((Button) view(pay, "btn_bindcard_sure")).performClick();
        return pay;
    }

    @Test
    public void card_isBoundWithItsBank() {
        PayMainActivity pay = bindCard("6228480000000099");

        assertEquals("S", finishedWith(pay).getString("status"));
        Map<String, String> card = bank.customer("k1").cards.get(0);
        assertEquals("6228480000000099", card.get("bankAcc"));
        // The bank fills bankName from the card number; the screen never supplies it.
        assertEquals("中国农业银行", card.get("bankName"));
    }

    @Test
    public void cardOfAnotherBank_showsTheBanksThatCanBeBound() {
        PayMainActivity pay = bindCard("9999990000000099");

        // A card number the bank does not recognise brings up a dialog with tvBankList in place of
        // the default prompt text view.
        String banks = waitForPrompt(pay, "tvBankList");
        assertTrue(banks, banks.contains("中国农业银行") && banks.contains("中国工商银行"));
        assertTrue(bank.customer("k1").cards.isEmpty());
    }

    /**
     * usrId and mobile are parameters, so the two company tests use separate customers and
     * separate SMS records.
     */
    private PayMainActivity bindCompanyAccount(String usrId, String mobile, boolean rightCode) {
        bank.addCustomer(usrId, "示例贸易有限公司", "91110000000000002X", mobile, "abc123", "0");
        new TransFunction().bindCardCompany(host, Bank.context(context("usrId", usrId, "orderId", "K002",
                "bankNo", "102", "bankName", "中国工商银行")));
        PayMainActivity pay = payScreen(9);
        assertEquals("银行卡绑定(对公)", title(pay));
        ((EditText) view(pay, "et_bindcardcompany_bankAcc")).setText("6222020000000018");
        ((EditText) view(pay, "et_bindcardcompany_accName")).setText("示例贸易有限公司");
        ((Button) view(pay, "btnSendSms")).performClick();
        // After this wait the next line enters either the real code or, for a wrong code, 000000,
        // switching to 111111 when the real code is 000000, so the wrong entry never matches.
        waitUntil("the SMS", () -> bank.lastSmsCode(mobile) != null);
        ((EditText) view(pay, "etSMScheck")).setText(rightCode ? bank.lastSmsCode(mobile) : bank.lastSmsCode(mobile).equals("000000") ? "111111" : "000000");
        ((PassGuardEdit) view(pay, "pge_card_bind_company_pay")).setText("abc123");
        ((Button) view(pay, "btn_bindcardcompany_sure")).performClick();
        return pay;
    }

    @Test
    public void companyAccount_isBoundWithTheSmsCode() {
        PayMainActivity pay = bindCompanyAccount("k2", "13800000018", true);

        assertEquals("S", finishedWith(pay).getString("status"));
        Map<String, String> card = bank.customer("k2").cards.get(0);
        assertEquals("6222020000000018", card.get("bankAcc"));
        // bankNo 102 comes from the context passed to bindCardCompany, not from the form.
        assertEquals("102", card.get("bankNo"));
    }

    @Test
    public void companyAccount_withAWrongSmsCode_isRefused() {
        PayMainActivity pay = bindCompanyAccount("k4", "13800000039", false);

        // waitForPrompt reads contentUpdateTxt in the latest dialog, where the bank's refusal is
        // shown; the card list stays empty.
        assertEquals("短信验证码错误", waitForPrompt(pay));
        assertTrue(bank.customer("k4").cards.isEmpty());
    }
}
