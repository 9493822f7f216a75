/*
 * Checks the repayment screens against a loan and a Venus join set up in the simulated backend.
 * The first test takes an invested user and finds the loan's last month in the yearly overview.
 * Tapping that month moves the calendar there, and tapping the due day opens the project repayment
 * list. The second test joins a Venus plan, confirms it at the bank and moves the calendar to next
 * month. It then taps that day's Venus line and follows it into the Venus list and on to the
 * holding's repayment detail. Both tests read the calendar's day lines through days() and wait on
 * each screen, since the screens fill only after their requests return.
 */
package com.lr.jimoboxmobile.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.arch.lifecycle.LiveData;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lr.jimoboxmobile.module.user.bean.PrincipalInterestListItem;
import com.lr.jimoboxmobile.module.user.bean.ProjectRepaymentPlansData;
import com.lr.jimoboxmobile.module.user.databinding.YearRepaymentListItemBinding;
import com.lr.jimoboxmobile.module.user.ui.activity.MyRepaymentActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.ProjectRepaymentListActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.VenusRepaymentListActivity;
import com.lr.jimuboxmobile.lib.cmbc.CmbcTestHost;
import com.lr.jimuboxmobile.lib.network.client.ApiResponse;
import com.lr.jimuboxmobile.module.venus.model.VenusJoinConfirm;
import com.lr.jimuboxmobile.module.venus.viewmodel.VenusDetailVM;
import com.lr.jimoboxmobile.module.user.ui.activity.ProjectRepaymentListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import backend.CmbcArea;
import backend.ProjectArea;
import backend.State;
import backend.VenusArea;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * My repayments (/myRepayment/main): the yearly overview lists the months of a year with what is
 * due, and a month tapped there opens in the repayment calendar with its days; a day's Venus
 * repayments open the Venus repayment list (/repayment/venus) of that date, a row's detail the
 * holding's repayments (/repayment/p2p, isVenus).
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class MyRepaymentJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher launcher = new Launcher();

    @Test
    public void theLastMonthOfALoanIsDueInTheOverviewAndTheCalendar() throws Exception {
        // 1000 lent at 12% for 3 months: 10.00 interest a month, the principal with the third
        AccountTradeJobsTest.investedUser();
        // The loan's last repayment falls three months from now; the month and day strings below
        // are both formatted from this calendar.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, 3);
        String month = new SimpleDateFormat("yyyy-MM").format(last.getTime());

        MyRepaymentActivity page = (MyRepaymentActivity) launcher.launch(new Intent(app, MyRepaymentActivity.class));
        // the calendar opens on this month, in which nothing is repaid
        Host.waitFor("this month in the calendar", () -> days(page).contains("本月没有回款"));

        LinearLayout months = Host.view(page, "year_month_list");
        AtomicReference<View> row = new AtomicReference<>();
        // Rows are bound as the overview loads, so the scan repeats until a row carries the target
        // month. Rows without a binding are skipped, and if several match, the last one wins.
        Host.waitFor("the month in the yearly overview", () -> {
            for (int i = 0; i < months.getChildCount(); i++) {
                YearRepaymentListItemBinding item = DataBindingUtil.getBinding(months.getChildAt(i));
                if (item != null && month.equals(item.getYearRepaymentItem().getMonth())) {
                    row.set(months.getChildAt(i));
                }
            }
            return row.get() != null;
        });
        YearRepaymentListItemBinding item = DataBindingUtil.getBinding(row.get());
        // 1,010.00 is the last month's 1000 principal plus its 10.00 interest.
        assertEquals("1,010.00", item.amountText.getText().toString());

        row.get().performClick();
        TextView total = Host.view(page, "month_amount");
        Host.waitFor("the month in the calendar", () -> total.getText().toString().contains("1,010.00"));
        // Tapping the month also moves the pager to its second page.
        assertEquals(1, page.<android.support.v4.view.ViewPager>findViewById(com.lr.jimoboxmobile.module.user.R.id.viewPager).getCurrentItem());
        String day = new SimpleDateFormat("yyyy-MM-dd").format(last.getTime());
        // A day line reads as the date, two spaces, then the amount followed by 元, and days() puts
        // each on its own line.
        assertTrue(days(page).contains(day + "  1,010.00元"));
        // the month's figures and its day show on the screen, and the day opens that day's repayments
        String shown = Host.text(page);
        assertTrue(shown, shown.contains(month + "\n本月应回款：1,010.00"));
        // The day line is found by its exact text so that it can be tapped as a user would.
        View dayLine = Host.viewWithText(page.getWindow().getDecorView(), day + "  1,010.00元");
        assertTrue(shown, shown.contains(day + "  1,010.00元"));
        Host.tap(dayLine);
        launcher.follow(ProjectRepaymentListActivity.class);
    }

    @Test
    public void aVenusRepaymentDayOpensTheVenusRepaymentsOfThatDate() throws Exception {
        // 1000 joined for 6 months at 8%, the interest monthly: 40.00 in all, 6.66 a month
        State.User user = CmbcTestHost.loggedInHolder(new BigDecimal("5000"));
        // The plan's name includes the user's id; the Venus list and the holding detail are later
        // recognized by that name.
        VenusArea.Plan plan = VenusArea.of(Host.state()).addPlan("回款计划" + user.id, new BigDecimal(100000),
                new BigDecimal("0.08"), new BigDecimal("0.09"), new BigDecimal("0.085"), 6, false);
        VenusDetailVM vm = new VenusDetailVM();
        LiveData<?> detail = vm.loadDetail(plan.id);
        // An empty observer keeps the LiveData active. A LiveData built from other sources updates
        // only while it is observed, so without it the wait below might never end.
        detail.observeForever(d -> { });
        Host.waitFor("the plan", () -> detail.getValue() != null);
        LiveData<ApiResponse<VenusJoinConfirm>> join = vm.venusInvest(String.valueOf(plan.id), "1000", 2, null);
        Host.waitFor("the join", () -> join.getValue() != null);
        // Confirms the join at the simulated bank, using the order id read from the join's post
        // context.
        CmbcTestHost.bankConfirms("venusInvest", CmbcArea.FUND, user, CmbcArea.readOrderId(join.getValue().getData().getPostContext()));
        // With monthly interest, the first Venus repayment comes one month after joining. 40.00
        // over six months is 6.666…, which the screens are expected to show as 6.66, not 6.67.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);

        MyRepaymentActivity page = (MyRepaymentActivity) launcher.launch(new Intent(app, MyRepaymentActivity.class));
        Host.waitFor("this month in the calendar", () -> days(page).contains("本月没有回款"));
        page.gotoMonth(new SimpleDateFormat("yyyy-MM").format(next.getTime()));
        String day = new SimpleDateFormat("yyyy-MM-dd").format(next.getTime());
        Host.waitFor("the Venus day", () -> days(page).contains(day + "  轻松投回款 6.66元"));
        LinearLayout list = Host.view(page, "day_list");
        // Taps each day line that mentions a Venus repayment; as in days(), every child is taken
        // as a TextView.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().contains("轻松投回款")) {
                list.getChildAt(i).performClick();
            }
        }

        VenusRepaymentListActivity venus = launcher.follow(VenusRepaymentListActivity.class);
        // The list is opened for the tapped date, which is passed as the "date" extra.
        assertEquals(day, venus.getIntent().getStringExtra("date"));
        Host.waitFor("the plan's repayment", () -> Host.text(venus).contains(plan.name));
        assertTrue(Host.text(venus).contains("6.66"));

        // the row's detail: the holding's repayment of that month, its interest and principal
        RecyclerView rows = Host.view(venus, "listView");
        // The row for the plan is picked by its text from the rows laid out so far.
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Host.text(rows.getChildAt(i)).contains(plan.name)) {
                row = rows.getChildAt(i);
            }
        }
        row.findViewById(com.lr.jimoboxmobile.module.user.R.id.repayment_detail_list).performClick();
        ProjectRepaymentListActivity holding = launcher.follow(ProjectRepaymentListActivity.class);
        Host.waitFor("the holding's repayment", () -> Host.text(holding).contains(plan.name));
        // The first plan entry's first principal-and-interest item is the repayment one month
        // after joining.
        PrincipalInterestListItem part = ((ProjectRepaymentPlansData) ((BaseQuickAdapter<?, ?>) Host.<RecyclerView>view(holding, "listView")
                .getAdapter()).getData().get(0)).getPrincipalInterestList().get(0);
        assertTrue(part.getPlanDate().startsWith(day));
        assertEquals("6.66", part.getInterestAmountStr());
        // A month before the end repays interest only, so the principal is "0" and the interest is
        // the monthly 6.66.
        assertEquals("0", part.getPrincipalAmountStr());
        assertTrue(Host.text(holding).contains("6.66"));
    }

    /** The lines of the calendar's days. */
    private static String days(MyRepaymentActivity page) {
        // Every child of day_list is cast to TextView. Each line is followed by a newline, and the
        // result is empty while the list has no rows.
        LinearLayout list = Host.view(page, "day_list");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            text.append(((TextView) list.getChildAt(i)).getText()).append('\n');
        }
        return text.toString();
    }
}
