/*
 * Checks that choosing server setting "01" through TransFunction sends a trade to the bank reached
 * through the URL the SDK reports afterwards. A second BankServer is started on that URL's port
 * and the investment is paid there. The test then confirms that the customer exists and is debited
 * only on that server, and not on the one the base class started.
 */
package com.landania.pay.trans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.Button;

import com.landania.pay.PayFlowTestBase;
import com.landania.pay.ui.PayMainActivity;
import com.landania.pay.util.Tool;

import cn.cmbc.passguard.PassGuardEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.net.URI;

import bankside.Bank;
import bankside.BankServer;

/** P22: the chosen server setting sends the SDK's requests to that environment's bank side. */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest extends PayFlowTestBase {

    @Test
    public void uatSetting_sendsTheTradeToTheUatBank() throws Exception {
        TransFunction trans = new TransFunction();
        trans.SelectRunServer(host, "01");
        assertEquals("01", trans.getRunServerIndex(host));
        // The URL is read after the setting is chosen, so this server listens where the SDK now
        // sends its requests.
        BankServer uat = BankServer.start(URI.create(Tool.getPropertiesURL(host, "URL")).getPort());
        try {
            uat.bank().addCustomer("s1", "林四", "110101198102021234", "13800000011", "abc123", "50.00");
            trans.investment(host, Bank.context(context("usrId", "s1", "orderId", "S001", "amt", "20.00", "prdName", "稳盈二号")));
            PayMainActivity pay = payScreen(5);
            ((PassGuardEdit) view(pay, "pge_investment_pay")).setText("abc123");
            ((Button) view(pay, "btn_investment_submit")).performClick();

            assertEquals("S", finishedWith(pay).getString("status"));
            // The 50.00 opening balance minus the 20.00 trade leaves 30.00 on the chosen server.
            assertEquals(new BigDecimal("30.00"), uat.bank().customer("s1").balance);
            // The customer was never added to the base server, so null there shows the trade never
            // reached it.
            assertNull(bank.customer("s1"));
        } finally {
            // This server is stopped in finally, which frees the port even when an assertion
            // fails.
            uat.stop();
        }
    }
}
