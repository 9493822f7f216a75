/*
 * Drives the account-opening screens end to end against the bank object. Each test starts a flow
 * through TransFunction with a context built by Bank.context, fills the screen's fields by
 * resource name, asks the bank for an SMS code, types it back, submits, and then reads the
 * customer the bank stored. The refusal tests submit with one required field left empty. They
 * check that the expected prompt appears and that the bank holds no customer for that user, so the
 * request never reached it. Personal tests share the open and fill helpers, while the company
 * tests fill their longer forms inline.
 */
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

/**
 * P1, P2 and P4: opening a personal account, a company account, and a company account with its bank
 * account bound; the name, the company's name and its bank account are required before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenAccountFlowTest extends PayFlowTestBase {

    /**
     * Starts the personal flow for user n1 and checks the title first, so a wrong screen fails
     * here and not later on a missing field.
     */
    private PayMainActivity open() {
        new TransFunction().openAccount(host, Bank.context(context("usrId", "n1", "orderId", "O001",
                "clientType", "1", "idType", "0", "idTypeName", "身份证")));
        PayMainActivity pay = payScreen(0);
        assertEquals("个人开户", title(pay));
        return pay;
    }

    /**
     * Types the same ID number, mobile and matching password pair each time, so only the name
     * varies; the name is the field the refusal test leaves empty.
     */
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
        // The wait is needed because the code is recorded only after the send request completes;
        // reading it earlier would type null into the SMS field.
        waitUntil("the SMS", () -> bank.lastSmsCode("13800000006") != null);
        ((EditText) view(pay, "et_sms_check")).setText(bank.lastSmsCode("13800000006"));
        ((Button) view(pay, "btn_openaccount_submit")).performClick();

        // The fund account in the returned JSON must equal the bank's copy, which shows the host
        // is handed the account the bank assigned.
        JSONObject result = finishedWith(pay);
        Bank.Customer opened = bank.customer("n1");
        assertEquals(opened.fundAcc, result.getString("fundAcc"));
        assertEquals("周九", opened.clientName);
        assertEquals("13800000006", opened.mobile);
        // The password typed into both secure fields is the one the bank stored for the customer.
        assertEquals("open66", opened.tradePwd);
    }

    @Test
    public void missingName_isRefusedBeforeSending() {
        PayMainActivity pay = open();
        fill(pay, "");
        ((EditText) view(pay, "et_sms_check")).setText("123456");
        ((Button) view(pay, "btn_openaccount_submit")).performClick();

        waitUntil("the prompt", () -> "您还没有输入真实姓名！".equals(lastToast()));
        // No customer under n1 shows the empty name was caught on the device, before any request
        // could open the account.
        assertNull(bank.customer("n1"));
    }

    @Test
    public void companyAccount_isOpenedWithItsRepresentative() {
        // The company context adds the representative's ID type and its name beside the company's
        // own ID type.
        new TransFunction().openCompanyAccount(host, Bank.context(context("usrId", "n2", "orderId", "O002",
                "clientType", "0", "idType", "8", "idTypeName", "营业执照", "reprIdType", "0", "reprIdTypeName", "身份证")));
        PayMainActivity pay = payScreen(1);
        assertEquals("单位开户", title(pay));
        ((EditText) view(pay, "tv_opencompanyaccount_company_name")).setText("示例科技有限公司");
        ((EditText) view(pay, "tv_opencompanyaccount_company_id")).setText("91110000000000001X");
        ((EditText) view(pay, "tv_opencompanyaccount_legal_person")).setText("郭十");
        ((EditText) view(pay, "tv_opencompanyaccount_id")).setText("110101198708081234");
        ((EditText) view(pay, "et_open_account_company_opername")).setText("韩一");
        ((EditText) view(pay, "et_open_account_company_operidcode")).setText("110101198809091234");
        ((EditText) view(pay, "et_open_account_company_mobile")).setText("13800000017");
        ((Button) view(pay, "btn_sms_check")).performClick();
        // Here the code is requested before the passwords are typed, the reverse of the personal
        // test, and the flow still completes.
        waitUntil("the SMS", () -> bank.lastSmsCode("13800000017") != null);
        ((EditText) view(pay, "et_sms_check")).setText(bank.lastSmsCode("13800000017"));
        ((PassGuardEdit) view(pay, "pge_opencompanyaccount_pay")).setText("corp99");
        ((PassGuardEdit) view(pay, "pge_opencompanyaccount_affirm")).setText("corp99");
        ((Button) view(pay, "btn_open_account_company_submit")).performClick();

        // Only the order number is read from the result; the bank's record then shows the company
        // name stored as the client name and the legal person as the representative.
        assertEquals("O002", finishedWith(pay).getString("orderId"));
        Bank.Customer company = bank.customer("n2");
        assertEquals("示例科技有限公司", company.clientName);
        assertEquals("郭十", company.reprName);
        assertEquals("corp99", company.tradePwd);
    }

    @Test
    public void companyAccountWithItsBankAccount_isOpenedAndBound() {
        // The bind variant also passes the number and name of the bank for the account being
        // bound, and its form adds the operator ID and the account number and name.
        new TransFunction().openPubAccountAndBindCard(host, Bank.context(context("usrId", "n3", "orderId", "O003",
                "clientType", "0", "idType", "8", "idTypeName", "营业执照", "reprIdType", "0", "reprIdTypeName", "身份证",
                "actorIdType", "0", "bankNo", "102", "bankName", "中国工商银行")));
        // The same screen number is used by the refusal test below, which starts this flow the
        // same way.
        PayMainActivity pay = payScreen(123);
        assertEquals("开户绑卡", title(pay));
        ((EditText) view(pay, "tv_opencompanyaccount_company_name")).setText("示例物流有限公司");
        ((EditText) view(pay, "tv_opencompanyaccount_company_id")).setText("91110000000000003X");
        ((EditText) view(pay, "tv_opencompanyaccount_legal_person")).setText("曹二");
        ((EditText) view(pay, "tv_opencompanyaccount_id")).setText("110101199011111234");
        ((EditText) view(pay, "et_open_account_company_opername")).setText("许三");
        ((EditText) view(pay, "etActorIdCode")).setText("110101199112121234");
        ((EditText) view(pay, "et_open_account_company_mobile")).setText("13800000020");
        ((EditText) view(pay, "etBankAcc")).setText("6222020000000020");
        ((EditText) view(pay, "etAccName")).setText("示例物流有限公司");
        ((Button) view(pay, "btn_sms_check")).performClick();
        waitUntil("the SMS", () -> bank.lastSmsCode("13800000020") != null);
        ((EditText) view(pay, "et_sms_check")).setText(bank.lastSmsCode("13800000020"));
        ((PassGuardEdit) view(pay, "pge_opencompanyaccount_pay")).setText("corp77");
        ((PassGuardEdit) view(pay, "pge_opencompanyaccount_affirm")).setText("corp77");
        ((Button) view(pay, "btn_open_account_company_submit")).performClick();

        assertEquals("O003", finishedWith(pay).getString("orderId"));
        Bank.Customer company = bank.customer("n3");
        assertEquals("corp77", company.tradePwd);
        // The first bound card holds the number typed into etBankAcc, so the account was opened
        // and the card bound by one submission.
        assertEquals("6222020000000020", company.cards.get(0).get("bankAcc"));
    }

    @Test
    public void companyAccountWithoutItsName_isRefusedBeforeSending() {
        new TransFunction().openCompanyAccount(host, Bank.context(context("usrId", "n5", "orderId", "O005",
                "clientType", "0", "idType", "8", "idTypeName", "营业执照", "reprIdType", "0", "reprIdTypeName", "身份证")));
        // Nothing is typed at all, so the company name's prompt appearing shows its check runs
        // before those of the other empty fields.
        PayMainActivity pay = payScreen(1);

        ((Button) view(pay, "btn_open_account_company_submit")).performClick();

        waitUntil("the prompt", () -> "您还没有输入公司名称！".equals(lastToast()));
        assertNull(bank.customer("n5"));
    }

    @Test
    public void companyAccountWithoutItsBankAccount_isRefusedBeforeSending() {
        new TransFunction().openPubAccountAndBindCard(host, Bank.context(context("usrId", "n6", "orderId", "O006",
                "clientType", "0", "idType", "8", "idTypeName", "营业执照", "reprIdType", "0", "reprIdTypeName", "身份证",
                "actorIdType", "0", "bankNo", "102", "bankName", "中国工商银行")));
        // Every field but the bank account number is filled, and a code is typed without sending,
        // so the missing account is the one gap the form can report.
        PayMainActivity pay = payScreen(123);
        ((EditText) view(pay, "tv_opencompanyaccount_company_name")).setText("示例物流有限公司");
        ((EditText) view(pay, "tv_opencompanyaccount_company_id")).setText("91110000000000006X");
        ((EditText) view(pay, "tv_opencompanyaccount_legal_person")).setText("曹五");
        ((EditText) view(pay, "tv_opencompanyaccount_id")).setText("110101199011111234");
        ((EditText) view(pay, "et_open_account_company_opername")).setText("许六");
        ((EditText) view(pay, "etActorIdCode")).setText("110101199112121234");
        ((EditText) view(pay, "et_open_account_company_mobile")).setText("13800000040");
        ((EditText) view(pay, "etAccName")).setText("示例物流有限公司");
        ((EditText) view(pay, "et_sms_check")).setText("123456");
        ((PassGuardEdit) view(pay, "pge_opencompanyaccount_pay")).setText("corp77");
        ((PassGuardEdit) view(pay, "pge_opencompanyaccount_affirm")).setText("corp77");
        ((Button) view(pay, "btn_open_account_company_submit")).performClick();

        waitUntil("the prompt", () -> "请输入对公账号".equals(lastToast()));
        // No customer under n6 shows the missing account stopped the flow before anything was
        // sent.
        assertNull(bank.customer("n6"));
    }
}
