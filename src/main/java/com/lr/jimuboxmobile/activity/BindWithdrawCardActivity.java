/*
 * Screen for binding a withdrawal bank card. On creation it shows the logged-in user's real name
 * and ID number, and it requests the bank list over the network. Later it sends the typed card
 * number together with the chosen bank's ID. Both network requests are WithdrawCardRequest objects
 * that share one BindCardHandler. showBankList fills the spinner, and the spinner's selection
 * listener keeps selectedBank current. submitBindCard is package-visible so the next-button
 * listener can reach it, and it sends nothing until a bank has been selected.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.adapter.BankAdapter;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.model.Bank;
import com.lr.jimuboxmobile.model.FastMyCard;
import com.lr.jimuboxmobile.model.User;
import com.lr.jimuboxmobile.network.WithdrawCardRequest;
import com.lr.jimuboxmobile.settings.ApiUrls;
import com.lr.jimuboxmobile.settings.AppUtils;
import com.lr.jimuboxmobile.view.TitleBarView;

import java.util.List;

public class BindWithdrawCardActivity extends BaseActivity {

    TitleBarView titleBar;
    private Spinner bankSpinner;
    private TextView userNameText;
    private TextView idNoText;

    EditText bankNumberInput;

    Button nextButton;

    private BankAdapter bankAdapter;

    Bank selectedBank;
    /**
     * One handler instance, bound to this activity, is passed to both the bank-list request and
     * the bind-card request.
     */
    private Handler handler = new BindCardHandler(this);
    private FastMyCard myCard;
    private String amount;
    private boolean fromInvest;
    private String pendingText;
    private int savedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: bindViews must run before loadBankList and bindListeners, because
        // the spinner, input and button fields stay null until they are found. amount and
        // fromInvest come from the launching intent, and fromInvest is false when that extra is
        // absent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card_layout);
        amount = this.getIntent().getStringExtra("amount");
        fromInvest = getIntent().getBooleanExtra("fromInvest", false);
        setupTitleBar();
        bindViews();
        loadBankList();
        bindListeners();
    }

    /**
     * Each call builds a new adapter from the given list, registers the selection listener again
     * and makes the spinner visible. selectedBank is only set once the spinner reports a
     * selection.
     */
    public void showBankList(List<Bank> bankList) {
        bankAdapter = new BankAdapter(this, bankList, true);
        bankSpinner.setAdapter(bankAdapter);
        bankSpinner.setOnItemSelectedListener(new BankSelectedListener());
        bankSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void bindListeners() {
        bankNumberInput.addTextChangedListener(new CardNumberWatcher(this));
        nextButton.setOnClickListener(new NextButtonListener(this));
    }

    final void submitBindCard() {

        // Spaces are removed, so a grouped entry such as "1234 5678 9012" is sent as
        // "123456789012".
        String bankNumber = bankNumberInput.getText().toString().replaceAll(" ", "");

        WithdrawCardRequest request = new WithdrawCardRequest(this, handler); //网络请求处理
        String url = getBaseUrl() + ApiUrls.getBindCardPath(); //请求路径
        // With no bank selected, no request is sent, so pressing next before the bank list has
        // loaded does nothing.
        if (selectedBank != null) {
            request.bindCard(url, bankNumber, selectedBank.getBankID());
        }
    }
    private void bindViews() {
        bankSpinner = (Spinner) findViewById(R.id.spinnerBank);
        userNameText = (TextView) findViewById(R.id.txtUserName);
        idNoText = (TextView) findViewById(R.id.txtIDNo);
        bankNumberInput = (EditText) findViewById(R.id.txtBankNumber);
        nextButton = (Button) findViewById(R.id.btnNext);
        // This assumes the application already holds a logged-in user; the name and ID card are
        // read from it and shown as they are.
        User user = ((JimuboxApplication) getApplicationContext()).getUser();
        String realName = user.getRealName();
        String idCard = user.getIdCard();
        userNameText.setText(realName);
        idNoText.setText(idCard);
    }
    private void loadBankList() {
        WithdrawCardRequest request = new WithdrawCardRequest(this, handler);
        request.loadBankList(getBaseUrl() + ApiUrls.getBankListPath());
    }

    private void setupTitleBar() {
        titleBar = new TitleBarView(this);
        titleBar.setLeftTextViewContent(R.string.add_card_title);
        titleBar.setLogoResource(R.drawable.title_back_logo_selector);
        titleBar.setLeftViewOnClickListener(new TitleLeftClickListener(this));
        ActionBar actionBar = getActionBar();
        // The custom title bar fills the whole action bar, and the default home icon and title are
        // hidden so only the custom bar shows.
        actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 2 re-enables the next button, whatever its result code.
        // Other request codes leave the button as it is.
        if (requestCode == 2) {
            AppUtils.setButtonEnabled(nextButton, true);
        }
    }

    class BankSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long long1) {
            // Reads the spinner's current item instead of using position; both point at the same
            // entry.
            Bank bank = (Bank)bankSpinner.getSelectedItem();
            selectedBank = bank;
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
}
