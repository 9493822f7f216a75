/*
 * Stand-in for the UnionPay payment control (not served): a plain screen that shows the order's
 * transaction number and lets the user pay or cancel. Paying reports the order as paid to the
 * merchant's side, here the bank-side stand-in that the payment SDK is set to (its URL setting,
 * tradeBank/union/payNotice.json). It answers the caller with the extra "pay_result": "success"
 * once that report is taken, "fail" when it is not or when there is no transaction number, and
 * "cancel" on cancel or back.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.landania.pay.util.Tool;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class PayActivity extends Activity {

    public static final String EXTRA_ORDER = "tn";
    public static final String EXTRA_MODE = "mode";
    /** The ids of the screen's views, for finding them without resources. */
    public static final int ID_ORDER = 0x7e000001;
    public static final int ID_PAY = 0x7e000002;
    public static final int ID_CANCEL = 0x7e000003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String order = getIntent().getStringExtra(EXTRA_ORDER);
        String mode = getIntent().getStringExtra(EXTRA_MODE);
        if (TextUtils.isEmpty(order)) {
            answer("fail");
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setId(ID_ORDER);
        text.setText("银联支付（" + ("00".equals(mode) ? "生产" : "测试") + "环境）\n订单号 " + order);
        root.addView(text);
        Button pay = new Button(this);
        pay.setId(ID_PAY);
        pay.setText("确认支付");
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                pay(order);
            }
        });
        root.addView(pay);
        Button cancel = new Button(this);
        cancel.setId(ID_CANCEL);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer("cancel");
            }
        });
        root.addView(cancel);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        answer("cancel");
    }

    private void pay(final String order) {
        final String url = Tool.getPropertiesURL(this, "URL") + "tradeBank/union/payNotice.json";
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean paid = false;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(("tn=" + URLEncoder.encode(order, "UTF-8")).getBytes("UTF-8"));
                    }
                    try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                        paid = "S".equals(JSON.parseObject(in.useDelimiter("\\A").next()).getString("type"));
                    }
                } catch (Exception e) {
                    paid = false;
                }
                final String result = paid ? "success" : "fail";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        answer(result);
                    }
                });
            }
        }).start();
    }

    private void answer(String payResult) {
        Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        setResult(RESULT_OK, data);
        finish();
    }
}
