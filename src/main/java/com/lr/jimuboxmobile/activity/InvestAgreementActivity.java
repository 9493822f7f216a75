/*
 * Shows the investment agreement layout and adds the invest_agreement menu to the options menu.
 */
package com.lr.jimuboxmobile.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.lr.jimuboxmobile.R;

public class InvestAgreementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_agreement);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.invest_agreement, menu);
        return true;
    }
}
