/*
 * Binds a card for a logged-in account holder, opens my cards through the router and checks the
 * single bound row. Tapping the row unbinds the card: a confirm dialog leads to the SDK pay page,
 * where a new SMS code and the trade password are entered and submitted. After the SDK page
 * closes, the test waits for the list to be redrawn with one row that has no card and shows its
 * unbind layout. It then checks that the bank holds no card for the user.
 */
package com.lr.jimoboxmobile.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.landania.pay.ui.PayMainActivity;
import com.lr.jimoboxmobile.module.user.databinding.MyCardBinding;
import com.lr.jimoboxmobile.module.user.ui.activity.MyCardsActivity;
import com.lr.jimuboxmobile.lib.cmbc.CmbcTestHost;
import com.lr.jimuboxmobile.lib.common.arouter.RouterPath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.CmbcArea;
import backend.State;
import cn.cmbc.passguard.PassGuardEdit;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * B3: my bank cards lists the card bound through the bank; tapping it unbinds it at the bank, and
 * the list then offers to bind a card.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class MyCardsTest {
    @Rule
    public final CmbcTestHost.BankSide bank = new CmbcTestHost.BankSide();
    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher launcher = new Launcher();

    @Test
    public void boundCard_isListed_andUnbindsAtTheBank() {
        State.User user = CmbcTestHost.accountHolder(bank.server(), "0");
        CmbcTestHost.logIn(user);
        CmbcTestHost.bindCard(bank.server(), launcher, user, "6228480000000099");

        // A bare activity serves only as the context that ARouter navigates from.
        Activity start = launcher.launch(new Intent(app, Activity.class));
        ARouter.getInstance().build(RouterPath.PATH_MY_CARDS).navigation(start);
        MyCardsActivity page = launcher.follow(MyCardsActivity.class);
        LinearLayout list = Host.view(page, "my_cards_list");
        // Rows are added once the cards load, so the count is checked only after some appear.
        Host.waitFor("the cards", () -> list.getChildCount() > 0);
        assertEquals(1, list.getChildCount());
        MyCardBinding card = DataBindingUtil.getBinding(list.getChildAt(0));
        // The row shows the card's last four digits, 0099 for the card bound above.
        assertTrue(card.cardNumberText.getText().toString().endsWith("0099"));
        assertEquals(View.VISIBLE, card.bindCardLayout.getVisibility());

        card.cardBackground.performClick();
        // The first dialog shown on the page is the unbind confirmation.
        AlertDialog confirm = (AlertDialog) Host.dialogs(page).get(0);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PayMainActivity pay = launcher.follow(PayMainActivity.class);
        // bindCard already left an SMS code for this mobile, so the last code is saved and the
        // wait below looks for a different one. A wait for any code would pass at once on the old
        // code.
        String bindSms = bank.bank().lastSmsCode(user.mobile);
        ((Button) Host.view(pay, "btn_sms_check")).performClick();
        Host.waitFor("the SMS", () -> !bindSms.equals(bank.bank().lastSmsCode(user.mobile)));
        ((EditText) Host.view(pay, "et_sms_check")).setText(bank.bank().lastSmsCode(user.mobile));
        ((PassGuardEdit) Host.view(pay, "pge_notbind_pay")).setText(CmbcTestHost.TRADE_PASSWORD);
        ((Button) Host.view(pay, "btn_card_unbind_submit")).performClick();
        Host.waitFor("the SDK page to close", pay::isFinishing);

        launcher.settle();
        // After unbinding, the list keeps one row that holds no card instead of becoming empty.
        Host.waitFor("the emptied list", () -> list.getChildCount() == 1
                && ((MyCardBinding) DataBindingUtil.getBinding(list.getChildAt(0))).getMyCard() == null);
        MyCardBinding empty = DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals(View.VISIBLE, empty.unbindLayout.getVisibility());
        // The bank's own record is checked as well as the screen.
        assertTrue(bank.bank().customer(CmbcArea.usrId(user)).cards.isEmpty());
    }

}
