/*
 * Robolectric tests of the calculator screen. Each test opens it with a ProjectItem or
 * CreditAssignItem extra, types an amount and presses compute. It then reads the shown texts or
 * the screen's income fields and progress drawables. The project helper builds a fixed product
 * whose bid deadline is set relative to today, so only the interest type, the day count and the
 * deadline offset vary between cases.
 */
package com.lr.jimuboxmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lr.jimuboxmobile.model.CreditAssignItem;
import com.lr.jimuboxmobile.model.ProjectItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/** The earlier calculator: income of a product against bank and fund rates, computed on the phone. */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class CalculatorActivityTest {

    /** 12000 of interest on 100000 over 12 months; 100 to 100000 may be entered. */
    private static ProjectItem project(String interestType, int daysToDeadline, String daysType) {
        // The amount and interest amount agree with the 12% rate: a tenth of 100000 earns a tenth
        // of 12000, that is 1200.
        ProjectItem p = new ProjectItem();
        p.setInterestRate(new BigDecimal("0.12"));
        p.setFinancingMaturity(12);
        p.setMinBidAmount(new BigDecimal("100"));
        p.setAmount(new BigDecimal("100000"));
        p.setInterestAmount(new BigDecimal("12000"));
        p.setInterestType(interestType);
        p.setInterestDaysType(daysType);
        // The deadline is written as a yyyy-MM-dd day string, so only whole calendar days from
        // today count; a negative offset puts it in the past.
        Calendar deadline = Calendar.getInstance();
        deadline.add(Calendar.DAY_OF_MONTH, daysToDeadline);
        p.setBidDeadline(new SimpleDateFormat("yyyy-MM-dd").format(deadline.getTime()));
        return p;
    }

    private static CalculatorActivity open(String extra, Serializable product) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculatorActivity.class);
        // The extra key sets the kind: project for a ProjectItem, creditAssign for a claim. Both
        // travel as Serializable.
        intent.putExtra(extra, product);
        return (CalculatorActivity) new Launcher().launch(intent);
    }

    private static void compute(CalculatorActivity screen, String money) {
        ((EditText) Host.view(screen, "txtInvsetMoney")).setText(money);
        // performClick runs the compute handler at once; on a refused amount the tests below
        // expect jimuIncome to stay null.
        Host.view(screen, "compute").performClick();
    }

    private static String shown(CalculatorActivity screen, String idName) {
        return ((TextView) Host.view(screen, idName)).getText().toString();
    }

    @Test
    public void computesAndShowsTheThreeIncomes() {
        CalculatorActivity screen = open("project", project("", 0, null));
        assertEquals("12%", shown(screen, "rate"));
        assertEquals("12", shown(screen, "month"));

        compute(screen, "10000");

        // Polled through Host.waitFor rather than read at once; 1200.00 is 10000 at 12% for 12
        // months.
        Host.waitFor("the bars to fill", () -> "1200.00".equals(shown(screen, "incomeJimu")));
        // The expected fund and bank figures match yearly rates of 4.2% and 0.35% on 10000: 420.00
        // and 35.00.
        assertEquals("420.00", shown(screen, "incomeFund"));
        assertEquals("35.00", shown(screen, "incomeBank"));
        // Levels use the drawable scale of 0 to 10000: the largest income fills its bar, and 420 /
        // 1200 of that gives 3500.
        assertEquals(10000, screen.jimuProgressDrawable.getLevel());
        assertEquals(3500, screen.fundProgressDrawable.getLevel());
    }

    /** Interest from today to the bid deadline is added for StartAtInvest, on 30/360 or 365/365. */
    @Test
    public void startAtInvestAddsTheDaysToTheDeadline() {
        CalculatorActivity on360 = open("project", project("StartAtInvest", 10, "FixedDays30And360"));
        compute(on360, "10000");
        // 10 extra days on 30/360: 10000 × 0.12 × 10 / 360 = 33.33, added to 1200.00.
        assertEquals("1233.33", String.format("%1$.2f", on360.jimuIncome));

        CalculatorActivity on365 = open("project", project("StartAtInvest", 10, "FixedDays365"));
        compute(on365, "10000");
        // On 365 days: 10000 × 0.12 × 10 / 365 = 32.876, shown as 32.88, giving 1232.88.
        assertEquals("1232.88", String.format("%1$.2f", on365.jimuIncome));

        CalculatorActivity pastDeadline = open("project", project("StartAtInvest", -3, "FixedDays365"));
        compute(pastDeadline, "10000");
        // A deadline 3 days past adds nothing, so the income stays at the 1200.00 base.
        assertEquals("1200.00", String.format("%1$.2f", pastDeadline.jimuIncome));
    }

    /** A claim counts its remaining days over 365, the time fraction cut to 2 places (100/365 = 0.27). */
    @Test
    public void aClaimCountsRemainingDays() {
        CreditAssignItem claim = new CreditAssignItem();
        claim.setInterestRate(new BigDecimal("0.1"));
        claim.setRemainMaturityDays(100);
        claim.setMinBidAmount(new BigDecimal("100"));
        claim.setAmount(new BigDecimal("50000"));
        claim.setReceiptAmount(new BigDecimal("2000"));
        CalculatorActivity screen = open("creditAssign", claim);
        assertEquals("天", shown(screen, "maturityType"));

        compute(screen, "10000");

        // 400.00 is the entered share of the receipt amount: 10000 / 50000 × 2000.
        assertEquals("400.00", String.format("%1$.2f", screen.jimuIncome));
        // Fund and bank use the cut fraction 0.27: 10000 × 0.042 × 0.27 = 113.40 and 10000 ×
        // 0.0035 × 0.27 = 9.45.
        assertEquals("113.40", String.format("%1$.2f", screen.fundIncome));
        assertEquals("9.45", String.format("%1$.2f", screen.bankIncome));
    }

    @Test
    public void refusesWhatItCannotCompute() {
        // Each row pairs an input with the toast expected for it. The two bounds come from the
        // project's minimum bid of 100 and its amount of 100000.
        String[][] refused = {
                {"", "只能输入数字"},
                {"1.234", "最多只能输入2位小数"},
                {"abc", "只能输入数字"},
                {"0", "请输入大于0的金额"},
                {"99.99", "投资金额必须大于100.00"},
                {"100000.01", "投资金额必须小于等于100000.00"},
        };
        for (String[] entry : refused) {
            // A fresh screen for each input keeps an earlier amount from leaving jimuIncome set.
            CalculatorActivity screen = open("project", project("", 0, null));
            compute(screen, entry[0]);
            assertNull(entry[0], screen.jimuIncome);
            assertTrue(entry[0] + " → " + entry[1], ShadowToast.showedToast(entry[1]));
        }
        // both bounds are accepted
        for (String money : new String[] {"100", "100000"}) {
            // 100 and 100000 sit exactly on the bounds and must each give a result.
            CalculatorActivity screen = open("project", project("", 0, null));
            compute(screen, money);
            assertNotNull(money, screen.jimuIncome);
        }
    }
}
