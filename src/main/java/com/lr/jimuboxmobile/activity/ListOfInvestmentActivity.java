/*
 * Lets the user enter one amount, splits it across the projects passed in by the caller, and then
 * invests each share with one request at a time. The caller's intent supplies the project list,
 * the quota cap, the rate and the term. checkAndInvest validates the typed amount and calls the
 * concentrated or the dispersed splitter, which fill investInfoMap, the same map the list adapter
 * reads to show each project's amount. The bottom button opens a confirmation whose confirm starts
 * ProjectInvestHandler.investNext; each answer marks the current project's entry and triggers the
 * next request until no unanswered entry remains. The result dialog is then shown, or deferred to
 * onResume if the screen is paused.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.lib.common.arouter.RouterPath;
import com.lr.jimuboxmobile.model.HappyTimeItem;
import com.lr.jimuboxmobile.model.ProjectItem;
import com.lr.jimuboxmobile.model.SetInvestInfo;
import com.lr.jimuboxmobile.lib.common.bean.BasicInfo;
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView;
import com.lr.jimuboxmobile.view.KeyboardPopup;
import com.lr.jimuboxmobile.view.LoadingDialog;
import com.lr.jimoboxmobile.lib.view.weight.PullListView;
import com.lr.jimuboxmobile.view.TitleBarView;
import com.lr.jimuboxmobile.adapter.HappyTimeAdapter;
import com.lr.jimuboxmobile.network.CouponInvestRequest;
import com.lr.jimuboxmobile.settings.ApiUrls;
import com.lr.jimuboxmobile.settings.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 一键投资列表表单
 */
public class ListOfInvestmentActivity extends BaseActivity implements
        View.OnClickListener {

    /* 控制器 */
    private TitleBarView titleBar; // 标题工具栏
    /* 视图 */
    private TextView rateText; // 加息利率
    private TextView monthText; // 投资期限
    private TextView countText; // 项目数量
    private TextView totalAmountText; // 投资总额
    EditText moneyInput; // 输入金额
    private Button ensureButton; // 确定
    private RadioGroup investTypeGroup; // 分散、集中
    private RadioButton concentrateRadio; // 集中按钮
    private RadioButton disperseRadio; // 分散
    private PullListView listView;
    private DataStatusView statusView;
    private RelativeLayout popupLayout; // 键盘的父容器
    private View keyboardView; // 键盘视图

    Button bottomButton; // 底部按钮

    KeyboardPopup keyboardPopup;    // 自定义键盘弹窗

    BigDecimal inputAmount; // 输入的投资金额
    BigDecimal minAmount; // 第一个项目的可投余额和最低投标金额中较小的一个
    private int investCount; // 投标个数（黄色区底部）
    private BigDecimal remainAmount; // 剩余金额
    private BigDecimal investedTotal; // 预计投资总额
    BigDecimal investedAmount; // 已投资金额

    /**
     * Counted by the handler for each successful answer and reset when a batch is confirmed; the
     * result dialog shows it, and shows totalCount minus it as the failures.
     */
    int successCount = 0; // 投资成功数目
    @SuppressWarnings("unused")
    int pendingCount = 0; // 投资待处理数目
    /**
     * Incremented on each failed answer and reset on confirm; the result dialog takes its failure
     * figure from totalCount minus successCount.
     */
    int failCount = 0; // 投资失败数目
    /**
     * Size of investInfoMap after the last split that placed at least one share.
     */
    int totalCount = 0; // 总共购买数目

    BigDecimal bidAmount = new BigDecimal("0"); // 预计投资金额

    private String totalAmount; // 每次首页传过来的数据，投资额度
    ArrayList<HappyTimeItem> dataList; // 列表数据
    HappyTimeAdapter adapter;

    ProjectItem project;    // 传过来的项目数据
    /**
     * Set only by the radio group listener and false until a button is checked, so the dispersed
     * split is used by default.
     */
    boolean isConcentrate;  // 是否是集中投资

    LoadingDialog loadingDialog;    // 加载条
    /**
     * Maps a project ID to its planned share and answer flags. The adapter shares it, each split
     * rebuilds it, and the handler updates entries in place as answers arrive.
     */
    HashMap<Integer, SetInvestInfo> investInfoMap;  // 投资金额设置表
    /**
     * Project whose invest request is in flight; the handler matches each answer to it, and null
     * means no batch is waiting.
     */
    HappyTimeItem currentItem;  // 当前项目

    String usrIp;   // 用户IP地址
    /**
     * True between onPause and onResume; decides whether the end of a batch shows the result at
     * once or defers it.
     */
    boolean paused; // Activity是否暂停
    /**
     * Set at the end of a batch only when the screen is paused, so that onResume shows the result
     * dialog once.
     */
    boolean resultPending; // 结果处理是否指定，一键投标是否完成
    boolean investStarted = false; // 是否是开始投资
    boolean keyboardShown = false; // 键盘是否弹出
    /**
     * Receives the answer of each invest request; it holds the activity only through a weak
     * reference.
     */
    Handler handler = new ProjectInvestHandler(this);

    /**
     * The map is built before the views and the list, so the adapter is created with the same
     * instance that the splits fill later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_investment);
        // MobclickAgent.updateOnlineConfig(this);// 同步在线参数 (the served analytics SDK has no online parameters)

        investInfoMap = new HashMap<Integer, SetInvestInfo>();  // 初始化投资资金表
        Intent intent = getIntent();    // 获取Intent对象
        project = (ProjectItem) intent.getSerializableExtra("project"); // 获取项目数据
        totalAmount = intent.getStringExtra("totalAmount");
        initTitleBar();

        // Only creates the dialog, cancelling any earlier one; the confirm listener shows it and
        // the handler dismisses it when the batch ends.
        showLoading(R.string.investment_loading, true);
        initViews();
        initListView();
        loadDataList();
        // Starts the sum of successful shares at zero; the confirm listener resets it again before
        // each batch.
        investedAmount = new BigDecimal("0");
    }

    // 初始化列表数据
    private void initListView() {
        // The list is fixed for this screen, so neither pull-to-refresh nor load-more is offered.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setOnItemClickListener(new ListItemClickListener(this));
    }

    // 初始化视图
    private void initViews() {
        popupLayout = (RelativeLayout) this.findViewById(R.id.popwindow_layout);
        keyboardView = this.findViewById(R.id.keyboard);

        // 初始化数据视图
        rateText = (TextView) this.findViewById(R.id.rate);
        monthText = (TextView) this.findViewById(R.id.month);
        countText = (TextView) this.findViewById(R.id.txtTotalCount);
        totalAmountText = (TextView) this.findViewById(R.id.txtTotalAmount);
        moneyInput = (EditText) this.findViewById(R.id.money_investment);
        // The amount is typed with the screen's own KeyboardPopup, so the system keyboard is kept
        // off this field.
        AppUtils.disableSoftKeyboard(getWindow(), moneyInput);
        ensureButton = (Button) this.findViewById(R.id.ensure_investment);

        investTypeGroup = (RadioGroup) this.findViewById(R.id.invsetmentType);
        concentrateRadio = (RadioButton) this.findViewById(R.id.concent_investment);
        disperseRadio = (RadioButton) this.findViewById(R.id.disperse_investment);
        listView = (PullListView) this.findViewById(R.id.happyTimeListView);
        statusView = (DataStatusView) this.findViewById(R.id.statusView);

        // 底部按钮
        bottomButton = (Button) this.findViewById(R.id.bottomBtn);
        // Stays disabled until checkAndInvest produces a non-empty split.
        bottomButton.setEnabled(false);

        // 设置输入框提示
        JimuboxApplication application = (JimuboxApplication) getApplicationContext();
        BasicInfo user = application.getUserInfo();
        // No hint is set when no user info is held.
        if (user != null) {
            moneyInput.setHint("可用余额：" + user.getAvaliableBalance() + "元");
        }

        ensureButton.setOnClickListener(this);
        bottomButton.setOnClickListener(this);
        concentrateRadio.setOnClickListener(this);
        disperseRadio.setOnClickListener(this);
        investTypeGroup.setOnCheckedChangeListener(new InvestTypeListener(this));

        moneyInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Every edit disables the bottom button, so a changed amount must be split again before it
        // can be invested.
        moneyInput.addTextChangedListener(new MoneyTextWatcher(this));
        moneyInput.setOnEditorActionListener(new ImeActionListener(this));
        // The popup types into moneyInput; its layout and its confirm button get their listeners
        // just below.
        keyboardPopup = new KeyboardPopup(this, popupLayout, keyboardView, moneyInput);
        moneyInput.setOnTouchListener(new MoneyTouchListener(this));

        // 软键盘点击监听事件
        LinearLayout keyboardLayout = keyboardPopup.keyboardLayout;
        Button keyboardConfirmButton = keyboardPopup.confirmButton;
        keyboardLayout.setOnClickListener(new KeyboardShowListener(this));
        keyboardConfirmButton.setOnClickListener(new KeyboardConfirmListener(this));
    }

    // 加载数据
    public void loadDataList() {
        dataList = new ArrayList<HappyTimeItem>();
        Intent intent = getIntent();
        dataList = (ArrayList<HappyTimeItem>) intent.getSerializableExtra("dataList");

        // The kept value is used in the message shown when a split places nothing. For example, a
        // minimum bid of 100 and an open balance of 80 give 80.
        if (dataList != null && dataList.size() > 0) { // 取第一个项目最低投标金额与可投余额中的较小值
            HappyTimeItem temp = dataList.get(0);
            if (temp.getMinBidAmount().compareTo(temp.getInvestmentBalance()) < 0) {
                this.minAmount = new BigDecimal(temp.getMinBidAmount().toString());
            } else {
                this.minAmount = new BigDecimal(temp.getInvestmentBalance().toString());
            }
        }
        // The adapter gets investInfoMap itself, so later splits and answers show up after
        // notifyDataSetChanged without passing it new data.
        adapter = new HappyTimeAdapter(this, dataList, investInfoMap);
        listView.setAdapter(adapter);

        String rate = intent.getStringExtra("rate"); // 利率
        String month = intent.getStringExtra("month"); // 期限
        rateText.setText(rate);
        monthText.setText(month);

        countText.setText(String.valueOf(dataList.size()));
        // Shows the quota passed by the caller as received; fillMaxAmount also caps the amount by
        // this quota.
        totalAmountText.setText(String.valueOf(this.totalAmount));
    }

    /* 接口实现 */
    @Override
    public void onClick(View v) {
        // The ensure button fills in the largest allowed amount, either mode button splits the
        // current amount again, and the bottom button only asks for confirmation of the split
        // already computed.
        switch (v.getId()) {
            case R.id.ensure_investment: // 确定
                if (keyboardShown) { // 如果显示键盘，隐藏
                    keyboardPopup.showKeyboard(false);
                    keyboardShown = false;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // 取[可用余额, 投资额度]中的最小值
                fillMaxAmount();
                break;
            case R.id.concent_investment:
                checkAndInvest();
                break;
            case R.id.disperse_investment:
                checkAndInvest();
                break;
            case R.id.bottomBtn: // 屏幕底部按钮
                MobclickAgent.onEvent(ListOfInvestmentActivity.this, "auto_invest_begin");
                // Reports investCount, investedTotal and remainAmount from the last split; any
                // edit to the amount disables this button until a new split is made.
                showConfirmDialog("" + investCount, "" + investedTotal, "" + remainAmount);
                break;
            default:
                break;
        }
    }

    /**
     * 检查输入合法性并切分投资金额
     */
    final void checkAndInvest() {
        // Validation collects errors instead of returning at the first one, so several toasts can
        // appear. For example, "12.345" fails the two-decimal rule and "0" fails the positive
        // rule. Only empty input clears the map before returning.
        String amountText = moneyInput.getText().toString();
        boolean error = false;
        if (TextUtils.isEmpty(amountText)) { // 没有输入金额
            investInfoMap.clear();
            adapter.setAmountVisible(false);
            adapter.notifyDataSetChanged();
            showToast("请填入投资金额");
            return;
        } else if (amountText.contains(".") // 金额包含小数点
                && amountText.substring(amountText.indexOf(".") + 1).length() > 2) { // 小数位太多
            error = true;
            showToast("最多只能输入2位小数");
        }
        try {
            BigDecimal eTotalAmount = new BigDecimal(amountText);
            inputAmount = new BigDecimal(amountText);
            String eTotalAmountText = String.format("%1$.2f", eTotalAmount);
            if (eTotalAmount.doubleValue() <= 0) { // 金额小于等于0
                error = true;
                showToast("请输入大于0的金额");
            }
        } catch (NumberFormatException nfe) {
            error = true;
            showToast("只能输入数字");
        }

        // 检查余额是否不足
        BasicInfo user = ((JimuboxApplication) getApplicationContext()).getUserInfo();
        // Compares the amount with the user's available balance; the check is skipped when no user
        // info is held.
        if (this.inputAmount != null && user != null && user.getAvaliableBalance().compareTo(this.inputAmount) < 0) {
            error = true;
            showToast("余额不足");
        }
        // On error the map keeps its last split, but the adapter stops showing amounts; the bottom
        // button is left as the last edit set it.
        if (error) { // 验证异常时，禁用分散/集中投资按钮
            adapter.setAmountVisible(false);// 设置为false
            adapter.notifyDataSetChanged();
            return;
        }
        if (isConcentrate) { // 集中投资布局
            allocateConcentrated(amountText, dataList);
        } else { // 分散投资模式
            allocateDispersed(amountText, dataList);
        }
        // A split can place nothing when the amount is below what the first project accepts. For
        // example, 50 against a minimum bid of 100 leaves the map empty in either mode.
        if (!investInfoMap.isEmpty()) { // 投资信息不为空时，设置按钮为可用状态
            totalCount = investInfoMap.size();
            adapter.setAmountVisible(true);
            adapter.notifyDataSetChanged();
            // Remembered as the amount behind the split now shown.
            bidAmount = new BigDecimal(amountText);
            bottomButton.setEnabled(true);
            bottomButton.setBackgroundResource(R.drawable.button_selector_all_f);
            investStarted = true;
        } else { // 投资信息为空，提示
            adapter.setAmountVisible(false);
            adapter.notifyDataSetChanged();
            Toast.makeText(
                    ListOfInvestmentActivity.this,
                    "投资金额必须大于等于" + AppUtils.formatAmount(minAmount) + "元",
                    Toast.LENGTH_LONG).show();
        }
    }

    /*
     * 创建"正在加载..."对话框
     * @param resMessageId 消息的ID
     * @param isCancelable 是否可取消
     */
    public void showLoading(int resMessageId, boolean isCancelable) {
        // Any earlier dialog is cancelled, so loadingDialog refers to a single instance.
        if (loadingDialog != null)
            loadingDialog.cancel();
        loadingDialog = new LoadingDialog(this, getResources().getString(resMessageId));
    }

    // 初始化标题
    public void initTitleBar() {
        // 初始化ActionBar左侧自定义视图
        titleBar = new TitleBarView(this);
        titleBar.setLeftTextViewContent("投资列表");
        titleBar.setLogoResource(R.drawable.title_back_logo_selector);
        titleBar.setRightViewStatus(1);
        // The custom left view replaces the home button, so going back is handled by this listener
        // finishing the screen.
        titleBar.setLeftViewOnClickListener(new BackClickListener3(this));

        ActionBar actionBar = getActionBar();
        // 这里使用自定义的返回按钮视图，使左侧可以自定义文字和样式
        actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        // 不显示标题
        actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * 集中投资
     * @param amountText    投资金额，字符串形式
     * @param content       投资列表内容
     */
    private void allocateConcentrated(String amountText, ArrayList<HappyTimeItem> content) {
        // Fills projects whole, in list order, while the remainder covers each one's open balance.
        // The first project the remainder cannot fill takes all of the remainder if it reaches
        // that project's minimum bid, and the split stops there either way. Example: 1000 over
        // balances of 300, 500 and 800, with a minimum of 100, gives 300, 500 and then 200.
        investInfoMap.clear();
        // 总投资额
        BigDecimal totalAmount = new BigDecimal(amountText);
        // 遍历投资项目
        for (HappyTimeItem item : content) {
            if (totalAmount.intValue() <= 0) { // 总投资额小于等于0，跳出遍历
                break;
            }
            // The project is taken at its full open balance; continue skips the stop at the end of
            // the loop body.
            if (totalAmount.compareTo(item.getInvestmentBalance()) > -1) { // 总投资金额>=已筹
                totalAmount = totalAmount.subtract(item.getInvestmentBalance());
                SetInvestInfo info = new SetInvestInfo();
                info.setAmount(item.getInvestmentBalance());
                info.setInvestSuccess(false);
                info.setInvestFaild(false);
                investInfoMap.put(item.getProjectID(), info);
                continue;
            }
            // Here the remainder is smaller than the open balance, so all of it goes to this
            // project if it meets the minimum bid.
            if (totalAmount.compareTo(item.getMinBidAmount()) > -1) { // 总投资金额>=最小标金额
                SetInvestInfo info = new SetInvestInfo();
                info.setAmount(totalAmount);
                info.setInvestSuccess(false);
                info.setInvestFaild(false);
                investInfoMap.put(item.getProjectID(), info);
                totalAmount = totalAmount.subtract(totalAmount);
            } else if (totalAmount.compareTo(item.getInvestmentBalance()) > -1) { // 投资金额>=已筹
                SetInvestInfo info = new SetInvestInfo();
                totalAmount = totalAmount.subtract(item.getInvestmentBalance());
                info.setAmount(item.getInvestmentBalance());
                info.setInvestSuccess(false);
                info.setInvestFaild(false);
                investInfoMap.put(item.getProjectID(), info);
            }
            // Reached only after a project the remainder could not fill, so at most one project
            // gets a partial share.
            break;
        }
        // These figures feed the confirmation dialog. In the example above, remainAmount is 0 and
        // investedTotal is 1000.
        investCount = investInfoMap.size(); // 投资总标数计算
        this.remainAmount = new BigDecimal(totalAmount.toString()); // 剩余金额
        investedTotal = new BigDecimal(amountText).subtract(this.remainAmount); // 投资总金额计算
    }

    /**
     * 分散投资
     * @param amountText    投资金额，字符串形式
     * @param content       投资列表内容
     */
    private void allocateDispersed(String amountText, ArrayList<HappyTimeItem> content) {
        // Spreads the amount over as many projects as the minimum bids allow, in list order.
        // designAmount is a per-project share that is carried between iterations and recomputed
        // from the current remainder whenever it cannot simply fill the next project. Example with
        // three projects, each with a minimum of 100 and a balance of 5000, and an amount of 1000:
        // the first share is 333.33, the second is 333.33 from 666.67 split in two, and the last
        // is 333.34, so nothing remains.
        investInfoMap.clear();
        BigDecimal totalAmount = new BigDecimal(amountText);
        BigDecimal designAmount = null; // 额度
        int targetCount = 0; // 目标标个数
        for (int i = 0; i < content.size(); i++) {
            // Once the amount is used up, the remaining projects are only skipped.
            if (totalAmount.compareTo(new BigDecimal("0")) <= 0) { // 判断剩余金额是否>0
                continue;
            }
            HappyTimeItem item = content.get(i);
            // A project whose open balance is below its own minimum bid can only be taken whole,
            // so the remainder must cover all of it.
            if (item.getInvestmentBalance().compareTo(item.getMinBidAmount()) < 0) { // 已筹小于最小投标金额
                // 剩余金额不足以投满该项目时退出循环
                if (totalAmount.compareTo(item.getInvestmentBalance()) <= -1) {
                    // Ends the whole split, so later projects get nothing.
                    break; // 将退出循环
                }
                totalAmount = totalAmount.subtract(item.getInvestmentBalance());
                SetInvestInfo info = new SetInvestInfo();
                info.setAmount(item.getInvestmentBalance());
                info.setInvestSuccess(false);
                info.setInvestFaild(false);
                investInfoMap.put(item.getProjectID(), info);
                continue;
            }
            // A carried share at least as large as this project's balance lets the project be
            // filled whole without recomputing the share.
            if (designAmount != null && designAmount.compareTo(item.getInvestmentBalance()) > -1
                    && totalAmount.compareTo(item.getInvestmentBalance()) > -1) { // 已计算额度且额度>=该项目已筹
                totalAmount = totalAmount.subtract(item.getInvestmentBalance());
                SetInvestInfo info = new SetInvestInfo();
                info.setAmount(item.getInvestmentBalance());
                info.setInvestSuccess(false);
                info.setInvestFaild(false);
                investInfoMap.put(item.getProjectID(), info);
            } else { // 其他 否则额度必须重新计算
                // Rounding mode 1 is BigDecimal.ROUND_DOWN at the remainder's scale, and intValue
                // then truncates. For example, 666.67 over a minimum of 100 gives 6.66 and so 6
                // projects.
                targetCount = totalAmount.divide(item.getMinBidAmount(), 1).intValue(); // 可投标数
                // Never plans for more projects than are left from position i on; with 3 projects
                // at i = 1, the 6 above becomes 2.
                if (targetCount > content.size() - i) {
                    targetCount = content.size() - i; // 可投标数>总列表数-目前遍历到的标数位置时，修改可投标数
                }
                // 计算平均额度，使其不低于最小投标金额
                designAmount = calcBidAmount(totalAmount, targetCount, item);
                // A project that takes its full balance uses less than the planned share, so the
                // share is dropped and recomputed for the next project from the new remainder.
                if (designAmount.compareTo(item.getInvestmentBalance()) > -1) { // 额度>=已筹
                    totalAmount = totalAmount.subtract(item.getInvestmentBalance());
                    SetInvestInfo info = new SetInvestInfo();
                    info.setAmount(item.getInvestmentBalance());
                    info.setInvestSuccess(false);
                    info.setInvestFaild(false);
                    investInfoMap.put(item.getProjectID(), info);
                    designAmount = null; // 重新计算
                } else if (designAmount.compareTo(item.getMinBidAmount()) > -1) { // 额度>=最小投标金额
                    totalAmount = totalAmount.subtract(designAmount);
                    SetInvestInfo info = new SetInvestInfo();
                    info.setAmount(designAmount);
                    info.setInvestSuccess(false);
                    info.setInvestFaild(false);
                    investInfoMap.put(item.getProjectID(), info);
                }
            }
        }
        // As in the concentrated split, investedTotal is the typed amount minus the unplaced
        // remainder.
        investCount = investInfoMap.size();
        remainAmount = new BigDecimal(totalAmount.toString());
        investedTotal = new BigDecimal(amountText).subtract(remainAmount);
    }

    @Override
    public void onPause() {
        // paused lets a batch that ends while the screen is in the background defer its result to
        // onResume.
        super.onPause();
        if (AppUtils.isPageTrackingEnabled(this)) {
            MobclickAgent.onPageEnd("FilterPage");
        }
        MobclickAgent.onPause(this);
        paused = true;
    }

    /**
     * 计算投标金额
     * @param totalAmount   总金额
     * @param targetCount   目标数目
     * @param item          项目内容
     * @return 投标金额
     */
    private BigDecimal calcBidAmount(BigDecimal totalAmount, int targetCount,
                                     HappyTimeItem item) {
        // Tries equal shares for targetCount projects, then for one fewer, until a share reaches
        // the minimum bid. Dividing with scale 2 and mode 1 rounds down, so the shares never add
        // up to more than the remainder; 1000 over 3 gives 333.33. A targetCount of 0 returns the
        // remainder itself. If no count works, the last try is the whole remainder at two
        // decimals, which is below the minimum, so the caller places nothing.
        BigDecimal designAmount;
        designAmount = totalAmount;
        while (targetCount > 0) {
            designAmount = totalAmount.divide(new BigDecimal(targetCount), 2, 1); // 保留2位小数
            if (designAmount.compareTo(item.getMinBidAmount()) > -1) {
                break;
            }
            targetCount -= 1;
        }
        return designAmount;
    }

    /**
     * 投资请求
     * @param currentItem   当前投资项目
     * @param bidAmount     投资金额，字符串形式
     */
    private void requestInvest(HappyTimeItem currentItem, String bidAmount) {
        // Sends one invest call for the project. The answer comes back as a message to handler,
        // which pairs it with currentItem, so each request is answered before the next one is
        // sent.
        CouponInvestRequest couponInvestRequest = new CouponInvestRequest(this, handler);
        couponInvestRequest.sendInvest(AppUtils.getBaseUrl(this) + ApiUrls.getInvestPath(), currentItem.getProjectID() + "", bidAmount);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (AppUtils.isPageTrackingEnabled(this)) {
            MobclickAgent.onPageStart("FilterPage");
        }
        // A batch that finished while the screen was paused left resultPending set. Failures are
        // shown as totalCount minus successCount, and the refund as investedTotal minus the
        // successful sum. For example, 3 shares with 2 successes of 333.33 each out of 1000 show 1
        // failure and 333.34 returned.
        if (resultPending && paused) {
            showResultDialog("" + successCount, "" + (totalCount - successCount), investedAmount.toString(), investedTotal.subtract(investedAmount).toString());
            MobclickAgent.onEvent(ListOfInvestmentActivity.this, "auto_invest_backhome");
            resultPending = false;
        }
        // Cleared after the check above, so the check still sees the pause that came before this
        // resume.
        paused = false;
    }

    /**
     * 投标结束对话框
     * @param successCount  投资成功次数
     * @param failure       投资失败次数
     * @param investAmount  投资总金额
     * @param refundAmount  退回余额
     */
    private void showResultDialog(String successCount,
                                  String failure, String investAmount,
                                  String refundAmount) {
        // The dialog cannot be cancelled, so the user must choose between continuing, which
        // finishes this screen, and going to the account tab.
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setMessage("投标结束，" + successCount + "个项目投标成功，\n"
                + failure + "个项目投标失败；" + "\n共投资" + investAmount
                + "元，\n剩余金额" + refundAmount + "元将返还您的账户");
        adb.setTitle("投资结束");
        adb.setNegativeButton("继续投资", new ContinueInvestListener(this));
        adb.setPositiveButton("回到账户", new BackToAccountListener(this));
        AlertDialog alertDialog = adb.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * 投资确认对话框
     * @param investCount    投资个数
     * @param investedAmount 总共投资金额
     * @param remainAmount   剩余金额
     */
    private void showConfirmDialog(String investCount, String investedAmount,
                                   String remainAmount) {
        // Confirm starts the batch. Cancel only closes the dialog and leaves the split and the
        // enabled button as they were.
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setMessage("预计投标数：" + investCount + "个" + "\n预计投资总额："
                + investedAmount + "元" + "\n剩余金额" + remainAmount + "元将返还您的账户");
        adb.setTitle("确认投资");
        adb.setPositiveButton("确定", new ConfirmInvestListener(this));
        adb.setNegativeButton("取消", new CancelInvestListener(this));
        AlertDialog alertDialog = adb.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * 设置最大金额
     */
    private void fillMaxAmount() {
        // Puts the smaller of the available balance and the caller's quota into the field at two
        // decimals, then splits it. For example, a balance of 5000 and a quota of "3000" give
        // 3000.00. Setting the text also fires the watcher, so the bottom button is disabled until
        // the split enables it again.
        JimuboxApplication application = (JimuboxApplication) getApplicationContext();
        BasicInfo user = application.getUserInfo();
        BigDecimal balance = new BigDecimal(user.getAvaliableBalance().toString());
        balance = balance.min(new BigDecimal(totalAmount));
        moneyInput.setText(String.format("%1$.2f", balance));
        checkAndInvest();
    }

    /**
     * Answers of the invest calls. The batch invests in the list's projects one at a time, in list
     * order, each with the amount of the split; when none is left it shows the result.
     */
    static class ProjectInvestHandler extends Handler {
        /**
         * Weak, so a pending answer does not keep a finished activity alive; an answer that
         * arrives after the activity is collected is dropped.
         */
        private final WeakReference<ListOfInvestmentActivity> ref;

        ProjectInvestHandler(ListOfInvestmentActivity activity) {
            ref = new WeakReference<ListOfInvestmentActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ListOfInvestmentActivity activity = ref.get();
            // No current item means no batch is waiting, so a stray answer is ignored.
            if (activity == null || activity.currentItem == null) {
                return;
            }
            SetInvestInfo info = activity.investInfoMap.get(activity.currentItem.getProjectID());
            // Any other message code counts as a failure; its obj, when present, is shown as the
            // reason.
            if (msg.what == CouponInvestRequest.INVEST_SUCCESS) {
                info.setInvestSuccess(true);
                activity.successCount++;
                // Only successful shares are summed; the result dialog subtracts this sum from
                // investedTotal to get the refund.
                activity.investedAmount = activity.investedAmount.add(info.getAmount());
            } else {
                info.setInvestFaild(true);
                activity.failCount++;
                if (msg.obj != null) {
                    activity.showToast(msg.obj.toString());
                }
            }
            activity.adapter.notifyDataSetChanged();
            // Sends the next request from inside this answer, so the requests go out one after
            // another.
            investNext(activity);
        }

        /** Invests in the next project of the split not yet answered, or ends the batch. */
        static void investNext(ListOfInvestmentActivity activity) {
            // Scans dataList instead of the map, so projects are invested in list order; an entry
            // with either flag set has already been answered and is skipped.
            for (HappyTimeItem item : activity.dataList) {
                SetInvestInfo info = activity.investInfoMap.get(item.getProjectID());
                if (info != null && !info.isInvestSuccess() && !info.isInvestFaild()) {
                    activity.currentItem = item;
                    activity.requestInvest(item, info.getAmount().toPlainString());
                    return;
                }
            }
            // Nothing unanswered remains, so the batch ends; currentItem is cleared so that late
            // messages are ignored.
            activity.currentItem = null;
            activity.loadingDialog.dismiss();
            // While the screen is paused, the dialog is deferred to onResume; otherwise it is
            // shown now.
            activity.resultPending = activity.paused;
            if (!activity.paused) {
                activity.showResultDialog("" + activity.successCount, "" + (activity.totalCount - activity.successCount),
                        activity.investedAmount.toString(), activity.investedTotal.subtract(activity.investedAmount).toString());
            }
        }
    }

    /** A tap on a project opens its detail page. */
    static class ListItemClickListener implements AdapterView.OnItemClickListener {
        private final ListOfInvestmentActivity activity;

        ListItemClickListener(ListOfInvestmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // An item at this position that is not a project is ignored.
            Object item = parent.getItemAtPosition(position);
            if (item instanceof HappyTimeItem) {
                ARouter.getInstance().build(RouterPath.PATH_PROJECT_DETAIL)
                        .withString("projectId", String.valueOf(((HappyTimeItem) item).getProjectID()))
                        .navigation(activity);
            }
        }
    }

    /** The checked button chooses between filling projects whole (concentrated) and spreading. */
    static class InvestTypeListener implements RadioGroup.OnCheckedChangeListener {
        private final ListOfInvestmentActivity activity;

        InvestTypeListener(ListOfInvestmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Only records the mode; the click listener on the mode buttons runs the split.
            activity.isConcentrate = checkedId == R.id.concent_investment;
        }
    }

    /** A changed amount has to be split again before the bottom button invests it. */
    static class MoneyTextWatcher implements TextWatcher {
        private final ListOfInvestmentActivity activity;

        MoneyTextWatcher(ListOfInvestmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the button is disabled; the shown split and investInfoMap stay as they are
            // until the next checkAndInvest.
            activity.bottomButton.setEnabled(false);
        }
    }

    /** The keyboard's done key splits the amount. */
    static class ImeActionListener implements TextView.OnEditorActionListener {
        private final ListOfInvestmentActivity activity;

        ImeActionListener(ListOfInvestmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning false leaves other editor actions to the default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                activity.checkAndInvest();
                return true;
            }
            return false;
        }
    }

    /** A touch on the amount field brings up the screen's own keyboard. */
    static class MoneyTouchListener implements View.OnTouchListener {
        private final ListOfInvestmentActivity activity;

        MoneyTouchListener(ListOfInvestmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Acting only on ACTION_UP opens the popup once per tap; returning false lets the
            // field still handle the touch itself.
            if (event.getAction() == MotionEvent.ACTION_UP && !activity.keyboardShown) {
                activity.keyboardPopup.showKeyboard(true);
                activity.keyboardShown = true;
            }
            return false;
        }
    }

    /** A tap on the keyboard between its keys keeps it up. */
    static class KeyboardShowListener implements View.OnClickListener {
        private final ListOfInvestmentActivity activity;

        KeyboardShowListener(ListOfInvestmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Keeps keyboardShown in step with the popup, so the field's touch listener does not
            // open the popup again.
            activity.keyboardPopup.showKeyboard(true);
            activity.keyboardShown = true;
        }
    }

    /** The keyboard's confirm key closes it and splits the amount. */
    static class KeyboardConfirmListener implements View.OnClickListener {
        private final ListOfInvestmentActivity activity;

        KeyboardConfirmListener(ListOfInvestmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Clearing keyboardShown lets the next touch on the field open the popup again.
            activity.keyboardPopup.showKeyboard(false);
            activity.keyboardShown = false;
            activity.checkAndInvest();
        }
    }

    /**
     * Finishes the screen when the title bar's back view is tapped.
     */
    static class BackClickListener3 implements View.OnClickListener {
        private final ListOfInvestmentActivity activity;

        BackClickListener3(ListOfInvestmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /** After the batch: back to the list the screen came from. */
    static class ContinueInvestListener implements DialogInterface.OnClickListener {
        private final ListOfInvestmentActivity activity;

        ContinueInvestListener(ListOfInvestmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Clearing the flag keeps onResume from showing the result a second time.
            activity.resultPending = false;
            activity.finish();
        }
    }

    /** After the batch: the account tab of the main page. */
    static class BackToAccountListener implements DialogInterface.OnClickListener {
        private final ListOfInvestmentActivity activity;

        BackToAccountListener(ListOfInvestmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.resultPending = false;
            // Opens the main page at tab index 3, the account view named on the button, and then
            // closes this screen.
            ARouter.getInstance().build(RouterPath.PATH_MAIN_PAGE).withInt("tab_index", 3).navigation(activity);
            activity.finish();
        }
    }

    /** Confirmed: the batch of the split starts. */
    static class ConfirmInvestListener implements DialogInterface.OnClickListener {
        private final ListOfInvestmentActivity activity;

        ConfirmInvestListener(ListOfInvestmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The counters and the success sum are reset for each batch, while totalCount and
            // investedTotal come from the last split.
            activity.successCount = 0;
            activity.failCount = 0;
            activity.investedAmount = new BigDecimal("0");
            // The button is disabled, so the same split cannot be started twice while the batch
            // runs.
            activity.bottomButton.setEnabled(false);
            // The loading dialog stays up until investNext finds no unanswered project.
            activity.loadingDialog.show();
            ProjectInvestHandler.investNext(activity);
        }
    }

    /**
     * Ignores the activity it is given; cancelling only closes the dialog.
     */
    static class CancelInvestListener implements DialogInterface.OnClickListener {
        CancelInvestListener(ListOfInvestmentActivity activity) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
