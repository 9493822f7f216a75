/*
 * ListView adapter for the one-tap invest rows. getView reuses recycled rows and fills in the
 * project name, the remaining amount and the minimum bid, each formatted by AppUtils.formatAmount.
 * The invest line appears only when amountVisible is set and investInfoMap has an entry for the
 * row's project ID. It then shows the set amount, followed by a success or failure note.
 * setAmountVisible only changes the flag, so rows change the next time they are bound.
 */
package com.lr.jimuboxmobile.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.model.HappyTimeItem;
import com.lr.jimuboxmobile.model.SetInvestInfo;
import com.lr.jimuboxmobile.settings.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the one-tap invest list: each project's name, amount left and lowest bid; while the
 * amounts are visible, the amount set for it (by project ID) and how its investment went.
 */
public class HappyTimeAdapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<HappyTimeItem> items;
    /**
     * The caller's map is kept by reference and must not be null, since getView reads it for every
     * row; entries added later show on the next bind.
     */
    private final HashMap<Integer, SetInvestInfo> investInfoMap;
    private boolean amountVisible;

    public HappyTimeAdapter(Activity activity, ArrayList<HappyTimeItem> items, HashMap<Integer, SetInvestInfo> investInfoMap) {
        this.activity = activity;
        // A null list is replaced with an empty one, so getCount returns 0.
        this.items = items == null ? new ArrayList<HappyTimeItem>() : items;
        this.investInfoMap = investInfoMap;
    }

    public void setAmountVisible(boolean amountVisible) {
        this.amountVisible = amountVisible;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HappyTimeItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The project ID serves as the stable row id.
        return items.get(position).getProjectID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; every field below is rewritten, so nothing from its
        // earlier item stays on screen.
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.happy_time_item, parent, false);
        HappyTimeItem item = getItem(position);
        ((TextView) view.findViewById(R.id.product_name)).setText(item.getProjectName());
        ((TextView) view.findViewById(R.id.lblRestAmount)).setText(
                activity.getString(R.string.happy_time_rest_amount, AppUtils.formatAmount(item.getInvestmentBalance())));
        ((TextView) view.findViewById(R.id.txtAmount)).setText(
                activity.getString(R.string.happy_time_min_bid, AppUtils.formatAmount(item.getMinBidAmount())));
        TextView investText = (TextView) view.findViewById(R.id.investInfo);
        SetInvestInfo info = investInfoMap.get(item.getProjectID());
        // Both conditions must hold; hiding the amounts hides the line even when info exists.
        if (amountVisible && info != null) {
            String amount = activity.getString(R.string.happy_time_invest_amount, AppUtils.formatAmount(info.getAmount()));
            // Success is checked first; when neither flag is set, only the amount is shown.
            if (info.isInvestSuccess()) {
                amount += activity.getString(R.string.happy_time_invest_success);
            } else if (info.isInvestFaild()) {
                amount += activity.getString(R.string.happy_time_invest_failed);
            }
            investText.setText(amount);
            investText.setVisibility(View.VISIBLE);
        } else {
            // GONE, rather than leaving the line as it was, stops a recycled row from showing an
            // earlier project's amount.
            investText.setVisibility(View.GONE);
        }
        return view;
    }
}
