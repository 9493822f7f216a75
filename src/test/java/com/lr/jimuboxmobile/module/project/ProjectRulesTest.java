/*
 * Checks, under Robolectric with the host application, the amount validation of two invest view
 * models and the status and progress rules of the project detail view model. The two check helpers
 * wrap validateInvestAmount and capture the message it hands to its callback. They assert that the
 * returned refusal flag agrees with whether a message arrived, so each test compares only the
 * message or null. balance replaces the logged-in user held by JimuboxEnv, which is static state
 * shared by every test, so each test sets it before the checks that depend on it.
 */
package com.lr.jimuboxmobile.module.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv;
import com.lr.jimuboxmobile.lib.common.bean.BasicInfo;
import com.lr.jimuboxmobile.module.project.model.Prior;
import com.lr.jimuboxmobile.module.project.model.ProjectItem;
import com.lr.jimuboxmobile.module.project.model.ProjectSetDetail;
import com.lr.jimuboxmobile.module.project.model.ProjectStatus;
import com.lr.jimuboxmobile.module.project.viewmodel.ProjectDetailVM;
import com.lr.jimuboxmobile.module.project.viewmodel.ProjectInvestVM;
import com.lr.jimuboxmobile.module.project.viewmodel.SetInvestVM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

import host.AppRunner;
import host.HostApplication;

/**
 * The rules the invest screens and the detail rest on: the amount checks before an investment, and
 * the state and progress a project's detail shows.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class ProjectRulesTest {
    /**
     * Used both to look up expected string resources and as the context the validators receive.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The error shown, or null when the amount passes. */
    private String check(ProjectInvestVM vm, ProjectItem item, String amount) {
        // A one-element array, because the lambda may only capture effectively final locals and
        // still has to hand the message back out.
        String[] shown = {null};
        // The callback is a Kotlin function type returning Unit, so the Java lambda must return
        // kotlin.Unit.INSTANCE.
        boolean refused = vm.validateInvestAmount(item, app, amount, message -> {
            shown[0] = message;
            return kotlin.Unit.INSTANCE;
        });
        // Tying the flag to the message makes a refusal without a message, or a message with
        // acceptance, fail the test.
        assertEquals("refused exactly when a message is shown", shown[0] != null, refused);
        return shown[0];
    }

    /**
     * Same contract for a set, where prior is the user's priority quota and may be null.
     */
    private String check(SetInvestVM vm, ProjectSetDetail set, Prior prior, String amount) {
        String[] shown = {null};
        boolean refused = vm.validateInvestAmount(set, prior, app, amount, message -> {
            shown[0] = message;
            return kotlin.Unit.INSTANCE;
        });
        assertEquals("refused exactly when a message is shown", shown[0] != null, refused);
        return shown[0];
    }

    private static void balance(String amount) {
        // The user is built from JSON so that only avaliableBalance is set; amount goes in as a
        // bare JSON number.
        JimuboxEnv.Companion.setUser(new Gson().fromJson("{\"avaliableBalance\":" + amount + "}", BasicInfo.class));
    }

    private static ProjectItem project(String minBid, String left) {
        ProjectItem item = new ProjectItem();
        item.MinBidAmount = new BigDecimal(minBid);
        item.InvestmentBalance = new BigDecimal(left);
        return item;
    }

    @Test
    public void aProjectInvestmentMustBeAPlainAmountBetweenTheMinimumAndWhatIsLeftAndTheBalance() {
        // With a balance of 3000 below the 5000 left, the balance cap binds first: 2999.99 passes
        // and 3000.01 is refused as not enough money.
        balance("3000");
        ProjectInvestVM vm = new ProjectInvestVM();
        ProjectItem item = project("100", "5000");

        assertNull(check(vm, item, "100"));
        assertNull(check(vm, item, "2999.99"));
        assertEquals("请输入大于0的金额", check(vm, item, "0"));
        assertEquals(app.getString(R.string.please_input_number_set), check(vm, item, "1,000"));
        assertEquals(app.getString(R.string.decimal_digits_lab), check(vm, item, "100.001"));
        assertEquals("出借金额必须大于等于100元", check(vm, item, "99.99"));
        assertEquals(app.getString(R.string.not_enough_money), check(vm, item, "3000.01"));
        // A balance of 9000 lets an amount reach the 5000 left, so the remaining-amount message is
        // the one shown.
        balance("9000");
        assertEquals("出借金额必须小于等于5000元", check(vm, item, "5000.01"));
        // with less left than the minimum, what is left is the minimum
        assertNull(check(vm, project("100", "60"), "60"));
    }

    @Test
    public void aSetInvestmentStaysInsideTheSetsRangeAndThePriorQuota() {
        balance("50000");
        SetInvestVM vm = new SetInvestVM();
        // A set with a minimum of 100, 15000 investable in all and a project priority quota of
        // 2000.
        ProjectSetDetail set = new Gson().fromJson("{\"minBidAmount\":100,\"totalCanInvestBalance\":15000,"
                + "\"totalCanInvestPriorAmount\":2000}", ProjectSetDetail.class);
        // The range message shows both bounds with two decimals and grouping, so 15000 appears as
        // 15,000.00.
        String range = String.format(app.getString(R.string.amount_betten_lab), "100.00", "15,000.00");

        assertNull(check(vm, set, null, "15000"));
        assertEquals(range, check(vm, set, null, "15000.01"));
        // Below the minimum and negative amounts both get the same range message.
        assertEquals(range, check(vm, set, null, "50"));
        assertEquals(range, check(vm, set, null, "-100"));

        // The user may take 1000 of the priority quota. 1500 breaks only the user's limit, while
        // 2500 breaks both limits and gets the project quota message, so that check wins.
        Prior prior = new Prior();
        prior.setHasPriorBuyQualification(true);
        prior.setMaxAmount(new BigDecimal("1000"));
        assertNull(check(vm, set, prior, "1000"));
        assertEquals("输入金额超过了您的可用优先购额度", check(vm, set, prior, "1500"));
        assertEquals("输入金额超过项目优先购额度", check(vm, set, prior, "2500"));
        // without the qualification the quota does not apply
        prior.setHasPriorBuyQualification(false);
        assertNull(check(vm, set, prior, "2500"));

        // 600 lies inside the 100 to 15000 range but above the balance of 500.
        balance("500");
        assertEquals(app.getString(R.string.not_enough_money), check(vm, set, null, "600"));
    }

    /**
     * Now is fixed at 10:00, so an AllowInvestAt before or after it decides between open and
     * coming.
     */
    private static ProjectItem state(ProjectStatus status, String amount, String invested, String allowInvestAt) {
        ProjectItem item = new ProjectItem();
        item.Status = status;
        item.Amount = new BigDecimal(amount);
        item.InvestmentedAmount = new BigDecimal(invested);
        item.AllowInvestAt = allowInvestAt;
        item.Now = "2024-05-01T10:00:00";
        return item;
    }

    @Test
    public void theDetailTellsOpenComingFullRepayingAndEndedProjectsApart() {
        ProjectDetailVM vm = new ProjectDetailVM();

        // Opening at 09:00, before Now, gives 1 (open); opening at 11:00 gives 0 (not yet open).
        assertEquals(1, vm.getProjectStatus(state(ProjectStatus.InBid, "1000", "200", "2024-05-01T09:00:00")));
        assertEquals(0, vm.getProjectStatus(state(ProjectStatus.InBid, "1000", "200", "2024-05-01T11:00:00")));
        // A fully invested InBid project gives 2, and the call also rewrites the item's Status to
        // BidCompleted, so getProjectStatus changes its argument.
        ProjectItem full = state(ProjectStatus.InBid, "1000", "1000", "2024-05-01T09:00:00");
        assertEquals(2, vm.getProjectStatus(full));
        assertEquals(ProjectStatus.BidCompleted, full.Status);
        // AllowInvestAt is left empty where the status alone decides the result.
        assertEquals(3, vm.getProjectStatus(state(ProjectStatus.InProgress, "1000", "1000", "")));
        assertEquals(4, vm.getProjectStatus(state(ProjectStatus.RepaymentCompleted, "1000", "1000", "")));
        assertEquals(4, vm.getProjectStatus(state(ProjectStatus.ProjectFinished, "1000", "1000", "")));
    }

    @Test
    public void theProgressIsTheWholePercentInvestedAndNeverAboveAHundred() {
        ProjectDetailVM vm = new ProjectDetailVM();
        // The progress is read from the view model's mDetail LiveData, so the test installs its
        // own and sets values synchronously.
        MutableLiveData<ProjectItem> detail = new MutableLiveData<>();
        vm.setMDetail(detail);

        detail.setValue(state(ProjectStatus.InBid, "3000", "2999", ""));
        // 2999 of 3000 is 99.97 percent, cut down to 99 rather than rounded up to 100.
        assertEquals(99, vm.getProjectProgress());
        detail.setValue(state(ProjectStatus.InBid, "3000", "3500", ""));
        // 3500 invested of 3000 is capped at 100.
        assertEquals(100, vm.getProjectProgress());
        detail.setValue(state(ProjectStatus.InBid, "0", "0", ""));
        // A zero amount yields 0 instead of failing on the division.
        assertEquals(0, vm.getProjectProgress());
    }
}
