/*
 * Lets the user choose a coupon for a pending investment and then submits that investment.
 * onCreate reads the coupon lists, the project and an optional second coupon from the launching
 * Intent, pre-selects any coupon of type RECOMMENDED and hands both lists to CouponListAdapter
 * together with couponSelectHandler. selectedCoupon is the single piece of shared selection state:
 * selectCoupon changes it and invest reads it to pick one of four request variants. invest reports
 * back through investHandler, and openInvestWeb then either finishes or opens a web page for the
 * investment.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ListView;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.adapter.CouponListAdapter;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.model.Coupon;
import com.lr.jimuboxmobile.model.CouponResponse;
import com.lr.jimuboxmobile.model.CouponV2;
import com.lr.jimuboxmobile.model.ProjectItem;
import com.lr.jimuboxmobile.network.CouponInvestRequest;
import com.lr.jimuboxmobile.settings.AppUtils;
import com.lr.jimuboxmobile.view.TitleBarView;

import java.util.List;

public class CouponSelectActivity extends BaseActivity {
    private final static String TAG = "CouponSelectActivity";

    // ui components
    private ListView couponList;
    private Button confirmButton;
    TitleBarView titleBar;
    CouponListAdapter couponAdapter;
    // data
    CouponResponse couponResponse;
    private ProjectItem project;
    /**
     * The one usable coupon chosen at the moment, or null when none is chosen; invest sends its
     * id.
     */
    Coupon selectedCoupon;
    /**
     * A coupon passed in under the "coupon" extra, separate from the list selection; when it is
     * present, invest also sends its id.
     */
    private CouponV2 coupon;
    long pendingTime;
    /**
     * Passed on to FullScreenWebActivity; it defaults to true when the extra is missing.
     */
    private boolean fromHomePage;

    private Handler investHandler = new InvestResultHandler(this);
    private Handler couponSelectHandler = new CouponSelectHandler(this);

    public CouponSelectActivity() {
        pageName = "CouponSelect";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_select);
        initTitleBar();

        Intent data = getIntent();
        // The "CouponResponse" extra must be present, because its lists are read right below
        // without a null check.
        couponResponse = (CouponResponse) data
                .getSerializableExtra("CouponResponse");
        project = (ProjectItem) data.getSerializableExtra("project");
        coupon = (CouponV2) data.getSerializableExtra("coupon");
        fromHomePage = data.getBooleanExtra("fromHomePage", true);

        confirmButton = (Button) findViewById(R.id.btnConfirm);
        couponList = (ListView) findViewById(R.id.couponList);

        // set the recommended coupon as selected
        List<Coupon> coupons = couponResponse.getUsableCoupons();
        // Every usable coupon is marked as usable on the client. If several are RECOMMENDED, each
        // of them gets flagged selected but selectedCoupon ends up as the last one in list order.
        for (Coupon cp : coupons) {
            cp.setClientCanUse(true);
            if (cp.getType().equals("RECOMMENDED")) {
                cp.setSelected(true);
                selectedCoupon = cp;
            }
        }

        couponAdapter = new CouponListAdapter(this,
                couponResponse.getUsableCoupons(),
                couponResponse.getUnusableCoupons(), couponSelectHandler);

        couponList.setAdapter(couponAdapter);
        couponList.setOnItemClickListener(new CouponItemClickListener(this));

        confirmButton.setOnClickListener(new ConfirmInvestClickListener(this));
    }

    /**
     * Asks for confirmation before investing with no coupon; the positive button goes on to invest
     * and the negative one returns to choosing.
     */
    public void showNoCouponDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("您尚未选择任何优惠券，您确定要不使用优惠券投资吗");
        builder.setTitle("确认");

        builder.setPositiveButton("投资", new InvestPositiveListener(this));
        builder.setNegativeButton("选择优惠券", new SelectCouponListener2(this));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void initTitleBar() {
        titleBar = new TitleBarView(this);
        titleBar.setLeftTextViewContent(R.string.title_activity_coupon_select);
        titleBar.setLogoResource(R.drawable.title_back_logo_selector);
        titleBar.setLeftViewOnClickListener(new CouponBackClickListener2(this));

        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * Shows the loading indicator in the title bar first. The amount is the response amount made
     * into a string.
     */
    final void invest() {
        titleBar.showLoading();
        CouponInvestRequest request = new CouponInvestRequest(this,
                investHandler);

        String token = ((JimuboxApplication) getApplicationContext())
                .getToken();

        String serverUrl = getServerUrl();

        String amount = "" + couponResponse.getAmount();
        String url = serverUrl + "api/v1/invest/" + project.getProjectID();
        // Picks one of four send overloads, depending on whether a list coupon and/or the extra
        // coupon exist; when only the extra coupon exists, null takes the list coupon's place.
        if (selectedCoupon != null) {
            if (coupon != null) {
                request.send(url, amount, selectedCoupon.getId(),
                        coupon.getId(), token);
            } else {
                request.send(url, amount, selectedCoupon.getId(), token);
            }
        } else {
            if (coupon != null) {
                request.send(url, amount, null, coupon.getId(), token);
            } else {
                request.send(url, amount, token);
            }
        }

    }

    /**
     * When AppUtils reports the user as logged in, the screen just closes. Otherwise the web
     * investment page opens with the project and fromHomePage, and this screen closes right after
     * starting it.
     */
    final void openInvestWeb(String url) {
        boolean isLoggedIn = AppUtils.isLoggedIn(this);

        if (isLoggedIn) {
            finish();
        } else {
            Intent intent = new Intent(this, FullScreenWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("isInvest", true);
            intent.putExtra("title", "投资");
            intent.putExtra("projectItem", project);
            intent.putExtra("fromHomePage", fromHomePage);

            startActivityForResult(intent, 1103);
            finish();
        }
    }

    @Override
    public void confirmInvest() {
        invest();
    }

    /**
     * Coupons not marked usable on the client are ignored. A RECOMMENDED coupon stays selected and
     * a notice dialog appears instead of a toggle.
     */
    private void selectCoupon(Coupon item) {
        Coupon coupon = item;

        if (coupon.isClientCanUse()) {
            if (coupon.getType().equals("RECOMMENDED")) {
                coupon.setSelected(true);
                // show dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("被推荐券不能被取消");

                builder.setNegativeButton("确定",
                        new RecommendedDismissListener(this));

                builder.create().show();

            } else {
                // toggle the selected coupon
                if (selectedCoupon != null) {
                    // Tapping the selected coupon again clears the selection, and tapping a
                    // different one replaces it. For example, with A selected, tapping A gives
                    // null and tapping B gives B.
                    if (selectedCoupon.getId() == coupon.getId()) {
                        selectedCoupon = null;
                    } else {
                        selectedCoupon = coupon;
                    }
                } else {
                    selectedCoupon = coupon;
                }
                // set selected
                List<Coupon> coupons = couponResponse.getUsableCoupons();
                // Keeps the per-item flags in line with the toggle: the tapped coupon's flag flips
                // and every other coupon's flag is cleared, RECOMMENDED ones included.
                for (Coupon cp : coupons) {
                    if (cp.getId().equals(coupon.getId())) {
                        if (cp.isSelected()) {
                            cp.setSelected(false);
                        } else {
                            cp.setSelected(true);
                        }
                    } else {
                        cp.setSelected(false);
                    }
                }

                // The adapter is handed the list again and told to redraw, so the checkmarks
                // follow the new flags.
                couponAdapter.updateCoupons(couponResponse.getUsableCoupons());
                couponAdapter.notifyDataSetChanged();
            }
        }
    }
}
