/*
 * Covers two screens, a batch transfer of claims and a change of the reserved mobile. Each screen
 * has a success test that goes through to the bank and checks the finished result. Each also has a
 * refusal test that leaves one field empty and checks the screen's own toast and that the screen
 * stays open. The mobile change has two stages: an identity check on the old number hides btnCheck
 * and reveals the new-mobile form, then an SMS code for the new number and the password complete
 * it.
 */
package com.landania.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.landania.pay.PayFlowTestBase;
import com.landania.pay.trans.TransFunction;

import cn.cmbc.passguard.PassGuardEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import bankside.Bank;

/** P16 (batch transfer of claims) and P18 (changing the bank-reserved mobile), each refused while a field is empty. */
@RunWith(RobolectricTestRunner.class)
public class BatchAndPhoneFlowsTest extends PayFlowTestBase {

    /**
     * Builds one entry of the resultSetList that the context carries, with its keys kept in
     * insertion order.
     */
    private static Map<String, String> claim(String prdCode, String amt) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("prdCode", prdCode);
        item.put("transferAmt", amt);
        return item;
    }

    @Test
    public void batchTransfer_listsTheClaimsAndIsAccepted() {
        bank.addCustomer("b1", "罗六", "110101198304041234", "13800000013", "abc123", "0");
        // totalCount "2" matches the two claims in the list.
        new TransFunction().batchTranfer(host, Bank.context(context("usrId", "b1", "orderId", "Z001", "totalCount", "2",
                "resultSetList", Arrays.asList(claim("ZQ01", "100.00"), claim("ZQ02", "200.00")))));
        PayMainActivity pay = payScreen(277);
        assertEquals("客户转让申请", title(pay));
        // The list adapter holds one row per claim sent, so the count is two here.
        assertEquals(2, ((ListView) view(pay, "resultSetListView")).getAdapter().getCount());

        ((PassGuardEdit) view(pay, "pge_trans_apply_pay")).setText("abc123");
        ((Button) view(pay, "btn_trans_apply_sure")).performClick();

        // This flow is checked through the returned orderId rather than through a status.
        assertEquals("Z001", finishedWith(pay).getString("orderId"));
    }

    @Test
    public void newMobile_isSetAfterTheIdentityCheckAndItsSmsCode() {
        bank.addCustomer("m1", "梁七", "110101198405051234", "13800000014", "abc123", "0");
        new TransFunction().UpdatePhoneNumber(host, Bank.context(context("usrId", "m1", "orderId", "H001")));
        PayMainActivity pay = payScreen(118);
        assertEquals("修改手机号", title(pay));

        ((EditText) view(pay, "etIdCode")).setText("110101198405051234");
        ((EditText) view(pay, "etOldMobile")).setText("13800000014");
        ((Button) view(pay, "btnCheck")).performClick();
        // The check has passed once btnCheck becomes GONE. Polling for that keeps the test from
        // filling the next fields before the form switches.
        waitUntil("the new-mobile form", () -> view(pay, "btnCheck").getVisibility() == View.GONE);

        ((EditText) view(pay, "etNewMobile")).setText("13900000014");
        ((Button) view(pay, "btnSendMessage")).performClick();
        // The SMS goes to the new number, so the code is looked up under 13900000014 and not under
        // the old mobile.
        waitUntil("the SMS", () -> bank.lastSmsCode("13900000014") != null);
        ((EditText) view(pay, "etMessageCode")).setText(bank.lastSmsCode("13900000014"));
        ((PassGuardEdit) view(pay, "pge_trans_apply_pay")).setText("abc123");
        ((Button) view(pay, "btnSetting")).performClick();

        assertEquals("S", finishedWith(pay).getString("status"));
        // The bank record now carries the new mobile.
        assertEquals("13900000014", bank.customer("m1").mobile);
    }

    @Test
    public void batchTransfer_withAnEmptyPassword_isRefusedBeforeSending() {
        bank.addCustomer("b2", "罗七", "110101198306061234", "13800000036", "abc123", "0");
        new TransFunction().batchTranfer(host, Bank.context(context("usrId", "b2", "orderId", "Z002", "totalCount", "1",
                "resultSetList", Arrays.asList(claim("ZQ03", "100.00")))));
        PayMainActivity pay = payScreen(277);

        ((Button) view(pay, "btn_trans_apply_sure")).performClick();

        // With the password left empty, the screen's format check fails. The expected text must
        // equal the toast exactly.
        waitUntil("the message", () -> "交易密码格式不对！ 最少6位且数字和字母的组合".equals(lastToast()));
        // The screen is still open, so nothing was returned to the host.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void newMobile_withoutTheIdCode_isRefusedBeforeTheCheck() {
        bank.addCustomer("m2", "梁八", "110101198407071234", "13800000037", "abc123", "0");
        new TransFunction().UpdatePhoneNumber(host, Bank.context(context("usrId", "m2", "orderId", "H002")));
        PayMainActivity pay = payScreen(118);

        ((EditText) view(pay, "etOldMobile")).setText("13800000037");
        ((Button) view(pay, "btnCheck")).performClick();

        // With no id code, the screen refuses before the identity check runs.
        waitUntil("the message", () -> "请输入证件号码".equals(lastToast()));
        // btnCheck staying VISIBLE shows that the form never moved on to the new-mobile stage.
        assertEquals(View.VISIBLE, view(pay, "btnCheck").getVisibility());
    }
}
