package com.lr.jimoboxmobile.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lr.jimoboxmobile.module.user.ui.activity.AssetActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.AssetHistoryActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.SettingsActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.UserQRCodeActivity;
import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv;
import com.lr.jimuboxmobile.lib.common.viewmodel.LoginRepo;
import com.lr.jimuboxmobile.lib.common.viewmodel.RegisterRepo;
import com.lr.jimuboxmobile.module.venus.VenusJobsTest;
import com.lr.jimuboxmobile.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collections;
import java.util.function.Function;

import backend.MarsArea;
import backend.MissionArea;
import backend.PointsArea;
import backend.ProjectArea;
import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * The invite QR code (U5), the earnings so far and day by day reached from the asset screen (U2)
 * and the counts of the account tab's entries (U1), against the backend stand-in.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class UserQrAndAssetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher launcher = new Launcher();

    @Test
    public void settingsOpenTheInviteCodeOfTheUsersRegisterLink() throws Exception {
        // a user with an avatar (the screen shows it beside the code)
        State.User user = Host.state().addUser("1383" + (System.nanoTime() % 10_000_000 + 10_000_000L + "").substring(1), SettingsJobsTest.PASSWORD);
        user.profilePic = Host.backend().baseUrl() + "avatar/" + user.id + "/1/120";
        LiveData<Object> login = new LoginRepo().login(user.mobile, SettingsJobsTest.PASSWORD, "");
        Host.waitFor("the login", () -> login.getValue() != null);
        View qr = myQrCode();
        Bitmap code = ((BitmapDrawable) qr.getBackground()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // read as the bare code it is: without PURE_BARCODE the finder misses some zxing-drawn codes
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertTrue(link, link.contains("register?recommender=" + user.mobile));
    }

    @Test
    public void aNewlyRegisteredUsersCodeOpens() {
        // registered through the app's own call: the stand-in gives the new user its default avatar
        String mobile = "1384" + (System.nanoTime() % 10_000_000 + 10_000_000L + "").substring(1);
        LiveData<Object> register = new RegisterRepo().register(SettingsJobsTest.PASSWORD, mobile,
                Host.state().sendSms(mobile, 1), "", "");
        Host.waitFor("the registration", () -> register.getValue() != null);
        LiveData<Object> login = new LoginRepo().login(mobile, SettingsJobsTest.PASSWORD, "");
        Host.waitFor("the login", () -> login.getValue() != null);
        myQrCode();
    }

    /** The signed-in user's QR code, opened from the settings; returns its view once the code is drawn. */
    private View myQrCode() {
        SettingsActivity settings = (SettingsActivity) launcher.launch(new Intent(app, SettingsActivity.class));
        Host.tap(Host.view(settings, "settings_qr"));
        UserQRCodeActivity page = launcher.follow(UserQRCodeActivity.class);
        View qr = Host.view(page, "userQR");
        Host.waitFor("the code", () -> qr.getVisibility() == View.VISIBLE && qr.getBackground() instanceof BitmapDrawable);
        return qr;
    }

    @Test
    public void theEarningsOfTheAssetScreenShowTheInterestPaidSoFar() throws Exception {
        ProjectArea.Project project = AccountTradeJobsTest.investedUser();
        // filled four months ago: its three monthly interests of 10.00 (1000 at 12%) are paid
        Calendar filled = Calendar.getInstance();
        filled.add(Calendar.MONTH, -4);
        project.fullAt = filled.getTimeInMillis();
        State.User user = Host.state().sessionUser(JimuboxEnv.Companion.getLoginUser().getAccess_key());
        // a Venus holding that has ended, so all its phases are paid: 1000 at 8% for 6 months, the
        // interest monthly, 40.00 in all (6.66 a month, 6.70 with the last)
        VenusJobsTest.join(user, VenusJobsTest.newPlan(false), "1000", 2).status = "Exit";
        // a Mars holding lent 40 days ago: its first month's interest of 12.00 (1200 at 12%) is paid
        MarsArea mars = MarsArea.of(Host.state());
        mars.addHolding(user, mars.addProject("收益测试火星" + user.id, new BigDecimal("20000"), new BigDecimal("0.12"), 3),
                new BigDecimal("1200"), System.currentTimeMillis() - 40L * 24 * 60 * 60 * 1000);

        ARouter.getInstance().build("/asset/main").navigation();
        AssetActivity assets = launcher.follow(AssetActivity.class);
        Host.waitFor("the breakdown", () -> Host.text(assets).contains("散标"));
        // the earnings section is a footer of the breakdown's list
        RecyclerView list = Host.view(assets, "list");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        int profitInfo = assets.getResources().getIdentifier("profitInfo", "id", assets.getPackageName());
        Host.waitFor("the earnings section", () -> assets.findViewById(profitInfo) != null);
        Host.tap(DataBindingUtil.findBinding(assets.findViewById(profitInfo)).getRoot());
        AssetHistoryActivity history = launcher.follow(AssetHistoryActivity.class);

        // each figure beside its label: 30.00 of P2P, 40.00 of Venus and 12.00 of Mars, 82.00 in all
        Function<String, String> beside = label -> ((TextView) ((ViewGroup) Host.viewWithText(
                history.getWindow().getDecorView(), label).getParent()).getChildAt(1)).getText().toString();
        Host.waitFor("the earnings", () -> "82.00".equals(beside.apply("累计收益(元)")));
        assertEquals("40.00", beside.apply("轻松投"));
        assertEquals("12.00", beside.apply("自担风险"));
        assertEquals("30.00", beside.apply("散标"));
        // the daily bars: the pay days, the newest (the Venus holding's last, its 6.70) shown above them
        TextView day = Host.view(history, "total_revenue");
        Host.waitFor("the newest day", () -> "6.70".equals(day.getText().toString()));
    }

    @Test
    public void theAccountTabCountsTheCouponsToUseThePointsAndTheMissionsNotTaken() {
        State.User user = SettingsJobsTest.logIn();
        PointsArea points = PointsArea.of(Host.state());
        points.addCoupon(user, "CASH", "现金券", "10");
        points.addCoupon(user, "CASH", "现金券", "20").used = true;
        points.award(user, "出借奖励", "120");
        // missions: one to do, one done with its award waiting, one taken (not counted)
        MissionArea missions = MissionArea.of(Host.state());
        missions.addMission(user, "首次出借", 10, "新手");
        missions.finish(missions.addMission(user, "绑定银行卡", 10, "新手"));
        MissionArea.Mission taken = missions.addMission(user, "实名认证", 10, "新手");
        missions.finish(taken);
        taken.packed = true;

        ARouter.getInstance().build("/app/main").navigation();
        MainActivity main = launcher.follow(MainActivity.class);
        main.findViewById(R.id.navigation_account).performClick();

        // the grid lies below the assets and the recharge and withdraw buttons: scrolled to its end
        Host.waitFor("the counts", () -> {
            View grid = main.findViewById(R.id.recyclerView);
            if (grid != null) {
                main.findViewById(R.id.scrollView).scrollTo(0, grid.getBottom());
            }
            return Host.text(main).contains("1张") && Host.text(main).contains("120分");
        });
        RecyclerView grid = Host.view(main, "recyclerView");
        // the tasks entry, further down the grid
        String task = main.getString(R.string.my_task);
        Host.waitFor("the missions not taken", () -> {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView title = grid.getChildAt(i).findViewById(R.id.title);
                if (title != null && task.contentEquals(title.getText())) {
                    return "2个".contentEquals(((TextView) grid.getChildAt(i).findViewById(R.id.tips)).getText());
                }
            }
            return false;
        });
    }

    @Test
    public void assetsBelowOneYuanStillFillThePie() {
        State.User user = SettingsJobsTest.logIn();
        user.balance = new BigDecimal("0.50");

        ARouter.getInstance().build("/asset/main").navigation();
        AssetActivity assets = launcher.follow(AssetActivity.class);
        Host.waitFor("the breakdown's pie", () -> assets.findViewById(R.id.mChart) != null
                && ((PieChart) assets.findViewById(R.id.mChart)).getData() != null);
        PieChart pie = Host.view(assets, "mChart");
        // the balance is all the assets: its slice is the whole pie, which can be touched
        PieEntry balance = null;
        for (PieEntry slice : pie.getData().getDataSet().getValues()) {
            if (slice.getLabel().endsWith("-账户余额")) {
                balance = slice;
            }
        }
        assertNotNull(balance);
        assertEquals(100f, balance.getValue(), 0.001f);
        assertTrue(pie.isTouchEnabled());
    }
}
