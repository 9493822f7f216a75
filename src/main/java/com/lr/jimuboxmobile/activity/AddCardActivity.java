/*
 * Lets the user pick a bank from a spinner and type a card number, then opens a fast-recharge
 * screen for that card. onCreate reads a ChannelPayResponse or ChannelInfoResponse from the
 * intent, derives the channel, and fills the title bar, the user's name and ID, and the bank
 * spinner. The spinner listener keeps the chosen bank in selectedBank. Once a bank is set, the
 * Next button sends channel 2 to FastRechargeRemindActivity and channel 3 to FastRechargeActivity,
 * disabling itself and starting the screen with request code 1133. onActivityResult turns the
 * button back on when that request returns.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.adapter.BankAdapter;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.model.Bank;
import com.lr.jimuboxmobile.model.ChannelInfoResponse;
import com.lr.jimuboxmobile.model.ChannelPayResponse;
import com.lr.jimuboxmobile.model.FastMyCard;
import com.lr.jimuboxmobile.model.User;
import com.lr.jimuboxmobile.network.RechargeRequest;
import com.lr.jimuboxmobile.settings.ApiUrls;
import com.lr.jimuboxmobile.settings.AppUtils;
import com.lr.jimuboxmobile.view.TitleBarView;

import java.util.List;

/**
 * 快捷充值
 */
public class AddCardActivity extends BaseActivity {

    private ChannelPayResponse channelPayResponse;
    private ChannelInfoResponse channelInfoResponse;
    private Spinner bankSpinner;
    private TextView userNameView, idNoView;
    TitleBarView titleBar;
    EditText cardNumberInput;
    private Button nextButton;
    private ArrayAdapter<Bank> bankAdapter;
    private BankAdapter bankListAdapter;
    Bank selectedBank;
    private String amount;
    private boolean fromInvest;
    private List<Bank> bankList;
    /**
     * Holds the pay response's current channel, or 2 when that response is missing or reports 0;
     * the Next handler acts only on 2 and 3.
     */
    int channel;
    private FastMyCard fastMyCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card_layout);
        channelPayResponse =
                (ChannelPayResponse) getIntent().getSerializableExtra("ChannelPayResponse");
        channelInfoResponse =
                (ChannelInfoResponse) getIntent().getSerializableExtra("ChannelInfoResponse");
        // For example, a current channel of 3 gives channel 3, while a missing response or a value
        // of 0 falls back to 2.
        if (channelPayResponse != null && channelPayResponse.getCurrentChannel() != 0) {
            channel = channelPayResponse.getCurrentChannel();
        } else {
            channel = 2;
        }
        amount = getIntent().getStringExtra("amount");
        fromInvest = getIntent().getBooleanExtra("fromInvest", false);
        initTitleBar();
        initViews();
        boolean fromChannelInfo = false;
        // The pay response wins when both extras are present. fromChannelInfo is true only when
        // the banks come from the info response, and it is handed to BankAdapter. With neither
        // extra, bankList stays null and is passed on as is.
        if (channelPayResponse != null) {
            bankList = channelPayResponse.getBanks();
        } else if (channelInfoResponse != null) {
            bankList = channelInfoResponse.getBanks();
            fromChannelInfo = true;
        }
        setBankList(bankList, fromChannelInfo);

        bindListeners();
    }

    /**
     * Each call builds a new adapter and listener for the spinner and makes it visible.
     */
    public void setBankList(List<Bank> banks, boolean fromChannelInfo) {
        bankListAdapter = new BankAdapter(this, banks, fromChannelInfo);
        bankSpinner.setAdapter(bankListAdapter);
        bankSpinner.setOnItemSelectedListener(new BankSpinnerListener());
        bankSpinner.setVisibility(View.VISIBLE);
    }

    class BankSpinnerListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id) {
            // Reads the item from the spinner instead of using position. selectedBank stays null
            // until a selection event arrives.
            Bank item = (Bank) AddCardActivity.this.bankSpinner.getSelectedItem();
            AddCardActivity.this.selectedBank = item;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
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
        cardNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pressing Next before any bank is selected does nothing, and so does any channel
                // other than 2 or 3.
                if (selectedBank == null) {
                    return;
                }
                if (channel == 2) {
                    openRechargeRemind();
                } else if (channel == 3) {
                    openRecharge();
                }
            }
        });
    }

    final void openRechargeRemind() {
        // The button stays disabled until onActivityResult sees request code 1133, so the next
        // screen cannot be launched twice meanwhile.
        AppUtils.setButtonEnabled(nextButton, false);
        String url, cardNumber;
        cardNumber = cardNumberInput.getText().toString();
        // Spaces are stripped, so "1234 5678" is sent as "12345678".
        cardNumber = cardNumber.replaceAll(" ", "");
        url = getBaseUrl() + ApiUrls.getRemindRechargePath();
        Intent intent = new Intent();

        fastMyCard = new FastMyCard();
        // This path always uses the bank code, with no fallback to the bank ID as in openRecharge.
        fastMyCard.setBankNo(selectedBank.getBankCode());
        fastMyCard.setBankName(selectedBank.getBankName());
        fastMyCard.setBankCardID(cardNumber);
        intent.setClass(this, FastRechargeRemindActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("cardNumber", cardNumber);
        // The card goes in twice: as a serialised FastMyCard under "bank" and as plain text under
        // "cardNumber". The channel key here is "channel", not "currentChannel".
        intent.putExtra("bank", fastMyCard);
        intent.putExtra("fromInvest", fromInvest);
        intent.putExtra("channel", channel);
        startActivityForResult(intent, 1133);
    }

    final void openRecharge() {
        AppUtils.setButtonEnabled(nextButton, false);
        String url, cardNumber;
        cardNumber = cardNumberInput.getText().toString();
        cardNumber = cardNumber.replaceAll(" ", "");

        url = getBaseUrl() + ApiUrls.getRechargePath();
        Intent intent = new Intent();

        fastMyCard = new FastMyCard();
        // TextUtils.isEmpty treats null as empty, so a bank without a code falls back to its bank
        // ID.
        if (!TextUtils.isEmpty(selectedBank.getBankCode())) {
            fastMyCard.setBankNo(selectedBank.getBankCode());
        } else {
            fastMyCard.setBankNo(selectedBank.getBankID());
        }

        fastMyCard.setBankName(selectedBank.getBankName());
        fastMyCard.setBankCardID(cardNumber);
        intent.setClass(this, FastRechargeActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("cardNumber", cardNumber);
        intent.putExtra("bank", fastMyCard);
        intent.putExtra("fromInvest", fromInvest);
        // FastRechargeActivity receives the channel under "currentChannel", while the remind
        // screens get it under "channel".
        intent.putExtra("currentChannel", channel);
        startActivityForResult(intent, 1133);
    }


    /**
     * Builds the card like openRecharge, falling back to the bank ID, but opens the remind screen
     * with the recharge path and also passes the amount. Unlike the other two launchers, it leaves
     * the Next button enabled.
     */
    final void openRechargeRemindWithAmount() {
        String url, cardNumber;
        cardNumber = cardNumberInput.getText().toString();
        cardNumber = cardNumber.replaceAll(" ", "");
        url = getBaseUrl() + ApiUrls.getRechargePath();
        Intent intent = new Intent();

        fastMyCard = new FastMyCard();
        if(!TextUtils.isEmpty(selectedBank.getBankCode())){
            fastMyCard.setBankNo(selectedBank.getBankCode());
        }else {
            fastMyCard.setBankNo(selectedBank.getBankID());
        }
        fastMyCard.setBankName(selectedBank.getBankName());
        fastMyCard.setBankCardID(cardNumber);
        intent.setClass(this, FastRechargeRemindActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("cardNumber", cardNumber);
        intent.putExtra("bank", fastMyCard);
        intent.putExtra("amount", amount);
        intent.putExtra("fromInvest", fromInvest);
        intent.putExtra("channel", channel);
        startActivityForResult(intent, 1133);
    }


    private void submit() {
        requestBindCard();
    }


    private void requestBindCard() {
        // The raw input is sent here without removing spaces. The call passes the bank ID, the
        // amount, an empty string, the pay response's current channel and true, and results are
        // posted to handler.
        String cardNumber = cardNumberInput.getText().toString();
        String url = getServerUrl();
        RechargeRequest request = new RechargeRequest(AddCardActivity.this, handler);
        request.requestRecharge(url + ApiUrls.getCardRechargePath(), cardNumber,
                selectedBank.getBankID(), amount, "", channelPayResponse.getCurrentChannel(), true);
    }

    /**
     * Built with this activity. RechargeRequest delivers its results through it.
     */
    Handler handler = new AddCardHandler(this);

    private void initViews() {
        bankSpinner = (Spinner) findViewById(R.id.spinnerBank);
        userNameView = (TextView) findViewById(R.id.txtUserName);
        idNoView = (TextView) findViewById(R.id.txtIDNo);
        cardNumberInput = (EditText) findViewById(R.id.txtBankNumber);
        nextButton = (Button) findViewById(R.id.btnNext);

        // The application must already hold a user here. Their real name and ID card number are
        // shown for display only.
        User user = ((JimuboxApplication) getApplicationContext()).getUser();
        String userName = user.getRealName();
        String idNo = user.getIdCard();
        userNameView.setText(userName);
        idNoView.setText(idNo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three launchers use 1133, so whichever recharge screen returns, the Next button is
        // re-enabled.
        if (requestCode == 1133) {
            AppUtils.setButtonEnabled(nextButton, true);
        }
    }

    private void initTitleBar() {
        // A custom TitleBarView replaces the action bar content, and its left view acts as the
        // back button through onBackPressed.
        titleBar = new TitleBarView(this);
        titleBar.setLeftTextViewContent(R.string.add_card_title);
        titleBar.setLogoResource(R.drawable.title_back_logo_selector);
        titleBar.setLeftViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(titleBar,
                new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
        // The home icon and default title are hidden so that only the custom title bar shows.
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }
}
