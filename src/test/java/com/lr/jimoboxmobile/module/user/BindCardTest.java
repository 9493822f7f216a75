/*
 * Checks card binding at the simulated bank in two ways. Each test makes a logged-in account
 * holder and checks the card through the recharge repository. It then asks the repository for a
 * bind context, with bind mode "0" in the first test and "1" in the second, and hands that context
 * to the SDK bridge page. The first test binds straight at the bank and also checks the bridge's
 * result code. The second routes through "/cmbc/sdk" by hand and pays in the UnionPay control,
 * which payThroughUnionPay drives. Both end on the success page and read the card list back
 * through MyCardsVM.
 */
package com.lr.jimoboxmobile.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LiveData;

import com.landania.pay.ui.PayMainActivity;
import com.lr.jimoboxmobile.module.user.bean.CheckBanCardInfo;
import com.lr.jimoboxmobile.module.user.bean.MyCardsResponse;
import com.lr.jimoboxmobile.module.user.ui.activity.CmbcBindCardSuccessActivity;
import com.lr.jimoboxmobile.module.user.viewmodel.MyCardsVM;
import com.lr.jimuboxmobile.lib.cmbc.CmbcTestHost;
import com.lr.jimuboxmobile.lib.cmbc.constant.DataConstants;
import com.lr.jimuboxmobile.lib.cmbc.ui.CmbcSdkActivity;
import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse;
import com.lr.jimuboxmobile.lib.network.client.ApiResponse;
import com.lr.jimuboxmobile.lib.user.viewmodel.RechargeRepo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import backend.State;
import com.alibaba.android.arouter.launcher.ARouter;
import com.unionpay.uppay.PayActivity;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * B2 and B3: a card checked by the app is bound at the bank through /cmbc/sdk (key 2), the result
 * page shows the backend's answer, and the card is then among the user's cards; so too for a card
 * bound for recharges, which the bank binds once a first payment from it went through UnionPay.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class BindCardTest {
    /**
     * The one card number that both tests check and bind.
     */
    private static final String CARD = "6228480000000099";
    @Rule
    public final CmbcTestHost.BankSide bank = new CmbcTestHost.BankSide();
    private final Launcher launcher = new Launcher();

    /**
     * Blocks until the LiveData holds a response, fails with the server's message as the text
     * unless the code is 200, and returns the data. Every server call in this class goes through
     * it.
     */
    private static <T> T answer(LiveData<ApiResponse<T>> call) {
        Host.waitFor("the server's answer", () -> call.getValue() != null);
        assertEquals(call.getValue().getMessage(), 200, call.getValue().getCode());
        return call.getValue().getData();
    }

    @Test
    public void checkedCard_isBoundAtTheBankAndListed() {
        State.User user = CmbcTestHost.accountHolder(bank.server(), "0");
        CmbcTestHost.logIn(user);
        RechargeRepo repo = new RechargeRepo();
        CheckBanCardInfo check = answer(repo.<ApiResponse<CheckBanCardInfo>>checkBindCardInfo(CARD));
        assertEquals(1, check.getStatus());
        CMBCResponse bind = answer(repo.<ApiResponse<CMBCResponse>>getBindQuickRechargeCard("0"));

        // Returns the bridge page, which is kept so its result code can be checked once the flow
        // has settled.
        CmbcSdkActivity bridge = CmbcTestHost.bindAtTheBank(bank.server(), launcher, user, bind.getContext());
        launcher.settle();

        CmbcBindCardSuccessActivity result = launcher.follow(CmbcBindCardSuccessActivity.class);
        assertTrue(Host.text(result), Host.text(result).contains("绑卡成功"));
        // The bridge hands back the card-bind type as its result code.
        assertEquals(DataConstants.TYPE_CARD_BIND, shadowOf(bridge).getResultCode());
        MyCardsResponse cards = answer(new MyCardsVM().getMyCards());
        assertEquals(1, cards.getCards().size());
        assertEquals("中国农业银行", cards.getCards().get(0).getBankName());
    }

    /** The user pays in the UnionPay control that the SDK's page opened; its answer goes back to the page. */
    static void payThroughUnionPay(PayMainActivity pay) {
        // The SDK page starts the control for a result; peeking first polls without taking the
        // start before it exists.
        Host.waitFor("the UnionPay control", () -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        android.content.Intent intent = shadowOf(pay).getNextStartedActivityForResult().intent;
        // Takes the same start off the application's queue too, so it is not left there to be
        // followed later.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The control is built from the very intent the page sent, so its answer matches the
        // page's request.
        PayActivity control = org.robolectric.Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        control.findViewById(PayActivity.ID_PAY).performClick();
        Host.waitFor("the UnionPay payment", control::isFinishing);
        // Delivers the control's result code and data to the page as the answer to its request, as
        // the platform would once the control finished.
        shadowOf(pay).receiveResult(intent, shadowOf(control).getResultCode(), shadowOf(control).getResultIntent());
    }

    @Test
    public void aRechargeCardPaidThroughUnionPay_isBoundAtTheBankAndListed() {
        State.User user = CmbcTestHost.accountHolder(bank.server(), "0");
        CmbcTestHost.logIn(user);
        RechargeRepo repo = new RechargeRepo();
        // Only the check's success matters here; its status is not asserted in this test.
        answer(repo.<ApiResponse<CheckBanCardInfo>>checkBindCardInfo(CARD));
        // as the recharge page binds its card (bindCardMode 1)
        CMBCResponse bind = answer(repo.<ApiResponse<CMBCResponse>>getBindQuickRechargeCard("1"));

        android.app.Activity page = launcher.launch(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), android.app.Activity.class));
        // Key 2 selects binding on the bridge, and request code 2 is the code the bridge's answer
        // comes back under.
        ARouter.getInstance().build("/cmbc/sdk").withInt("key", 2).withString("content", bind.getContext()).navigation(page, 2);
        launcher.follow(CmbcSdkActivity.class);
        payThroughUnionPay(CmbcTestHost.confirmBindCard(bank.server(), launcher, user));
        launcher.settle();

        CmbcBindCardSuccessActivity result = launcher.follow(CmbcBindCardSuccessActivity.class);
        assertTrue(Host.text(result), Host.text(result).contains("绑卡成功"));
        // The bank itself, not only the backend's list, now holds exactly one card for the user.
        assertEquals(1, bank.bank().customer(user.userName).cards.size());
        MyCardsResponse cards = answer(new MyCardsVM().getMyCards());
        assertEquals(1, cards.getCards().size());
    }
}
