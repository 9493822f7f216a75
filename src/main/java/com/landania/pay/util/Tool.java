/*
 * Static helpers for a payment SDK's screens. They cover the server environment and the URLs it
 * selects, amount and time formatting, and checks on PassGuardEdit password fields. Other helpers
 * unpack bank and province or city lists from a JSON string, build modal dialogs, colour the
 * protocol names in consent text, and run one shared loading dialog. getServerSetting and
 * setServerSetting share the "mTransferStation" preferences entry that getPropertiesURL reads to
 * choose a key suffix. The static dialogLoading field is shared by showDialog and hideDialog, so a
 * dialog opened on one Activity can be closed from another.
 */
package com.landania.pay.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cmbc.passguard.PassGuardEdit;

import com.alibaba.fastjson.JSON;
import sdk.common.util.helper.CommonHelper;
import com.lorvatix.mobile.sipcryptor.CodeException;
import com.landania.pay.adapter.DialogProtocolListAdapter;
import com.landania.pay.model.ComparatorArea;
import com.landania.pay.model.Sdk_BankList;
import com.landania.pay.model.Sdk_CodeInfoEntity;
import com.landania.pay.model.Sdk_ProvinceCity;
import com.landania.pay.ui.AgreeSdkActivity;
import com.landania.pay.ui.DialogLoading;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tool {

    /**
     * ARGB colour int passed to every ForegroundColorSpan built by the setColorTextCheck helpers
     * below.
     */
    public static int spanColor = -15432450;

    /**
     * Protocol display names that the setColorTextCheck helpers read at call time; the fields are
     * public and not final, so any reassignment changes later consent text.
     */
    public static String protocol_czdk = "示例金融机构充值代扣服务协议";
    public static String protocol_czdkxy = "示例金融机构充值代扣服务协议";
    public static String protocol_sfxy = "示例金融机构网贷资金存管三方协议";
    public static String protocol_yszzsfxy = "示例金融机构银商存管三方协议";
    public static String protocol_zdtb = "示例金融机构自动投标服务协议";

    /**
     * @Description 获取URL配置文件信息
     */
    public static String getPropertiesURL(Context mContext, String key) {
        // 01：UAT；02：VER；其余：PRO
        String server_index = getServerSetting(mContext);
        // Stays null if the asset cannot be opened or loaded, or if the suffixed key is absent, so
        // callers may receive null.
        String url = null;
        // Index "01" reads key_UAT and "02" reads key_VER; anything else, including the "00"
        // default from getServerSetting, reads key_PRO. For example, key "URL" with index "02"
        // returns property URL_VER.
        if (server_index.equals("01")) {
            Properties props = new Properties();
            try {
                InputStream in = mContext.getAssets().open("sdk_file.properties");
                props.load(in);
                in.close();
                url = props.getProperty(key + "_UAT");
            } catch (Exception e) {
                e.printStackTrace();
            }
            props.clear();

        } else if (server_index.equals("02")) {
            Properties props = new Properties();
            try {
                InputStream in = mContext.getAssets().open("sdk_file.properties");
                props.load(in);
                in.close();
                url = props.getProperty(key + "_VER");
            } catch (Exception e) {
                e.printStackTrace();
            }
            props.clear();
        } else {
            Properties props = new Properties();
            try {
                InputStream in = mContext.getAssets().open("sdk_file.properties");
                props.load(in);
                in.close();
                url = props.getProperty(key + "_PRO");
            } catch (Exception e) {
                e.printStackTrace();
            }
            props.clear();
        }
        return url;
    }
    

    /**
     * @Description 格式化为千分符数字串
     */
    public static String decimalFormat(String mAmount) {
        // Empty, the literal text "null" and a real null all give "". The null test comes last,
        // but the equals calls on literals are false for null, so it is still reached.
        if ("".equals(mAmount) || "null".equals(mAmount) || mAmount == null) {
            return "";
        }
        // Any other non-numeric text makes parseDouble throw NumberFormatException, which is not
        // caught here.
        double dAmount = Double.parseDouble(mAmount);
        // Pattern ",##0.00" groups by thousands and always keeps two decimals, e.g. "1234567.8"
        // gives "1,234,567.80" and "0.5" gives "0.50"; extra decimals round half-even by
        // DecimalFormat's default.
        DecimalFormat mFormat = new DecimalFormat(",##0.00");
        return mFormat.format(dAmount);

    }

    /**
     * @Description 密码组建校验
     */
    public static boolean encryptDouble(Activity mActivity, PassGuardEdit mEdit, PassGuardEdit mRetypeEdit) {
        // Both fields are screened first: null, getOutput3() of 0, or fewer than 6 characters in
        // either one rejects with a toast before checkMatch runs.
        if (mEdit == null || mEdit.getOutput3() == 0 || mRetypeEdit == null || mRetypeEdit.getOutput3() == 0 || mEdit.getInputLength() < 6
                || mRetypeEdit.getInputLength() < 6) {
            Toast.makeText(mActivity, "交易密码格式不对！ 最少6位且数字和字母的组合", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Each field's own checkMatch must pass before the two inputs are compared with each
        // other.
        boolean mPwdResult = mEdit.checkMatch();
        boolean mRePwdResult = mRetypeEdit.checkMatch();
        if (mPwdResult && mRePwdResult) {
            try {
                // A mismatch shows its own toast. A CodeException from the comparison is only
                // printed and falls through to return false, with no toast.
                if (!mEdit.inputEqualsWith(mRetypeEdit)) {
                    Toast.makeText(mActivity, "密码输入不一致", Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    return true;
                }
            } catch (CodeException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mActivity, "交易密码格式不对！ 最少6位且数字和字母的组合", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * @Description 单个密码控件校验
     */
    public static boolean encryptOnly(Activity mActivity, PassGuardEdit mEdit) {
        // Same screening as encryptDouble for a single field: null, getOutput3() of 0 or under 6
        // characters fails before checkMatch is consulted.
        if (mEdit == null || mEdit.getOutput3() == 0 || mEdit.getInputLength() < 6) {
            Toast.makeText(mActivity, "交易密码格式不对！ 最少6位且数字和字母的组合", Toast.LENGTH_SHORT).show();
            return false;
        }
        boolean mPwdResult = mEdit.checkMatch();
        if (mPwdResult) {
            return true;
        } else {
            Toast.makeText(mActivity, "交易密码格式不对！ 最少6位且数字和字母的组合", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * @Description 处理授权类型，0=自动投资
     */
    public static String getAuthorType(String mAuthorType) {
        // Only "0" has a label; every other value, including null, yields an empty string.
        if ("0".equals(mAuthorType)) {
            return "自动投资";
        } else {
            return "";
        }
    }

    /**
     * @Description 获得银行列表
     */
    public static ArrayList<Sdk_BankList> getBankList(String mMobilePhoneNum) {

        // The input must parse as a JSON object that holds a "bankList" key. A missing key leaves
        // mBankListObj null, and the toString call in the log line below then throws.
        Map<String, Object> mMap = JSON.parseObject(mMobilePhoneNum, Map.class);
        Object mBankListObj = mMap.get("bankList");
        showLog("=============银行列表obj==" + mBankListObj.toString());
        // The value is re-serialised to text and parsed again as an array of Sdk_BankList; the
        // cast relies on fastjson returning an ArrayList.
        ArrayList<Sdk_BankList> bankList = (ArrayList<Sdk_BankList>) JSON.parseArray(mBankListObj.toString(), Sdk_BankList.class);
        Log.i("info", "==============bankList=" + bankList.toString());
        if (!bankList.isEmpty()) {
            Log.i("info", "==============bankList.get(0).getBankName()=" + bankList.get(0).getBankName());
        }
        return bankList;

    }

    /**
     * @Description 处理绑卡方式，0=提现绑卡，1=充值绑卡
     */
    public static String getBindModeString(String bindMode) {
        // Unknown modes are returned unchanged, not blanked, unlike getOperFlag and getTransType.
        if ("0".equals(bindMode)) {
            return "提现绑卡";
        } else if ("1".equals(bindMode)) {
            return "充值绑卡";
        }
        return bindMode;
    }

    /**
     * @Description 当前系统时间
     */
    public static String getCurrentTime() {
        // The default pattern has two spaces between date and time.
        return getCurrentTime("yyyy-MM-dd  HH:mm:ss");
    }

    /**
     * @Description 当前系统时间
     */
    public static String getCurrentTime(String patten) {
        Date date = new Date();
        // A new SimpleDateFormat is built on each call, so this can be called from any thread; the
        // device's default locale is used.
        SimpleDateFormat sdf = new SimpleDateFormat(patten, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 截取动态密码
     */
    public static String getDynamicPwd(String mStrMsg) {
        // 预编译
        Pattern pattern = Pattern.compile("(?<![0-9])([0-9]{6})(?![0-9])");
        // 去扫描
        Matcher matcher = pattern.matcher(mStrMsg);
        // Stays "" when the message holds no six-digit run.
        String pwd = "";
        // 找到一个
        while (matcher.find()) {
            // The lookbehind and lookahead reject digits inside longer runs, and the loop keeps
            // the last match. For "code 123456, ref 98765432" only 123456 qualifies; the log masks
            // the value.
            pwd = matcher.group();
            CommonHelper.logDebug("getDynamicPwd: find pwd=", "******");
        }
        return pwd;
    }
    
    /**
     * @Description 校验输入的是否是数字
     */
    public static boolean getInputValue(String mInputValue) {
        // Requires at least one leading digit, an optional dot and at most two decimals: "12",
        // "12." and "12.34" match, while ".5", "12.345" and "1,000" do not. A null argument throws
        // from matcher.
        Pattern pattern = Pattern.compile("^[0-9]+\\.{0,1}[0-9]{0,2}$");
        Matcher matcher = pattern.matcher(mInputValue);
        return matcher.matches();
    }

    /**
     * @Description 协议列表对话框
     */
    public static Dialog getListDialogforProtocol(final Context context, final List<Sdk_CodeInfoEntity> temp, final String secuNo) {
        // Style, layout and view ids are all resolved by name at runtime against the host package,
        // so those resource names must exist in the app that embeds this code.
        final Dialog mdialog = new Dialog(context, context.getResources().getIdentifier("cmbc_mApplyDialogStyle", "style", context.getPackageName()));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View applyDialogView = inflater.inflate(context.getResources().getIdentifier("cmbc_list_dialog_protocol", "layout", context.getPackageName()), null);
        mdialog.setCanceledOnTouchOutside(false);
        mdialog.setContentView(applyDialogView);
        // The adapter and the click handler share the same temp list, so positions map directly to
        // entries.
        ListView lv_content = (ListView) CommonHelper.findViewByName(context, context.getResources(), "lv_content", "id", applyDialogView);
        lv_content.setAdapter(new DialogProtocolListAdapter(context, temp));
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The address is built from the URL property for the current environment, e.g.
                // codeDesc "A" and secuNo "01" give base + "tradeBank/protocol/A_01.htm", which is
                // opened in AgreeSdkActivity.
                String url = Tool.getPropertiesURL(context, "URL") + "tradeBank/protocol/" + temp.get(position).getCodeDesc() + "_" + secuNo + ".htm";
                Intent intent = new Intent(context, AgreeSdkActivity.class);
                intent.putExtra("agreeurl", url);
                context.startActivity(intent);
            }
        });
        Button btn_ok = (Button) CommonHelper.findViewByName(context, context.getResources(), "sureBtn", "id", applyDialogView);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside taps and the back key are both disabled, so this button is the only
                // built-in way to close the dialog.
                mdialog.dismiss();
            }
        });

        // 拦截返回键，防止取消dialog
        mdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming back for both key-down and key-up keeps the dialog from being
                // cancelled by the back key.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }

            }
        });
        return mdialog;
    }

    /**
     * @Description 获得省市信息
     */
    public static List<Sdk_ProvinceCity> getListP(String mMobilePhoneNum) {

        try {
            // The input is expected to look like {"plist":{"province":{id:name,...}}}. Any missing
            // level or parse failure is caught, and the method returns null.
            Map<String, Object> mMap = JSON.parseObject(mMobilePhoneNum, Map.class);
            Object mPlistObj = mMap.get("plist");
            showLog("省份城市obj==" + mPlistObj.toString());

            Map<String, Object> mMapPlist = JSON.parseObject(mPlistObj.toString(), Map.class);
            Object mProvinceObj = mMapPlist.get("province");
            showLog("省份obj==" + mProvinceObj.toString());
            Map<String, String> mMapP = JSON.parseObject(mProvinceObj.toString(), Map.class);

            // map2List already sorts its result; the sort that follows applies the same comparator
            // again.
            List<Sdk_ProvinceCity> listP = map2List(mMapP);
            // 排序
            Collections.sort(listP, new ComparatorArea());
            return listP;

        } catch (Exception e) {
            // Errors are only printed, so callers must handle a null list.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @Description 获取银行列表 Map<String, Object>
     */
    public static Map<String, Object> getMapB(String mMobilePhoneNum) {

        try {
            // Reads the "bankList" value as a JSON object (unlike getBankList, which parses it as
            // an array) and returns null on any failure.
            Map<String, Object> mMap = JSON.parseObject(mMobilePhoneNum, Map.class);
            Object mPlistObj = mMap.get("bankList");
            showLog("bankList--银行列表obj==" + mPlistObj.toString());
            // The nested value is re-serialised and parsed again because it arrives as a generic
            // fastjson object.
            Map<String, Object> mapB = JSON.parseObject(mPlistObj.toString(), Map.class);
            showLog("mapB--银行列表map==" + mapB.toString());

            return mapB;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @Description 获取市列表
     */
    public static Map<String, Object> getMapC(String mMobilePhoneNum) {

        try {
            // Expects {"plist":{"city":{...}}}. The city map is returned raw without sorting, and
            // null comes back if any step throws.
            Map<String, Object> mMap = JSON.parseObject(mMobilePhoneNum, Map.class);
            Object mPlistObj = mMap.get("plist");
            showLog("city--省份城市obj==" + mPlistObj.toString());
            Map<String, Object> mMapPlist = JSON.parseObject(mPlistObj.toString(), Map.class);
            showLog("city----mapPlist==" + mMapPlist.toString());
            Object mCityObj = mMapPlist.get("city");
            showLog("city--省份城市obj==" + mCityObj.toString());
            Map<String, Object> mapC = JSON.parseObject(mCityObj.toString(), Map.class);
            showLog("city--mapC====" + mapC.toString());

            return mapC;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @Description 处理开户绑卡方式，0=开户提现绑卡，1=开户充值绑卡
     */
    public static String getOpenAccountBindModeString(String bindMode) {
        // Like getBindModeString, this returns unknown modes unchanged.
        if ("0".equals(bindMode)) {
            return "开户提现绑卡";
        } else if ("1".equals(bindMode)) {
            return "开户充值绑卡";
        }
        return bindMode;
    }

    /**
     * @Description 处理开通状态
     */
    public static String getOperFlag(String flag) {

        // Operation codes 0, 1 and 2 map to labels; any other value yields an empty string.
        if ("0".equals(flag)) {
            return "开通";
        } else if ("1".equals(flag)) {
            return "修改";
        } else if ("2".equals(flag)) {
            return "关闭";
        }

        return "";
    }

    /**
     * @Description 获取测试环境
     */
    public static String getServerSetting(Context context) {
        // Returns "00" until setServerSetting has stored a value, which makes getPropertiesURL use
        // the _PRO keys.
        SharedPreferences prefs = context.getSharedPreferences("mTransferStation", Context.MODE_PRIVATE);
        return prefs.getString("serverIndex", "00");
    }

    /**
     * @Description 提交文本
     */
    public static Dialog getSureDialog(Context context, String content, String title) {
        // Unlike the other dialogs, this one gets no button handler here; back and outside taps
        // are blocked, so the caller must dismiss it.
        Dialog mdialog = new Dialog(context, context.getResources().getIdentifier("cmbc_mApplyDialogStyle", "style", context.getPackageName()));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View applyDialogView = inflater.inflate(context.getResources().getIdentifier("cmbc_sure_dialog", "layout", context.getPackageName()), null);
        mdialog.setCanceledOnTouchOutside(false);
        mdialog.setContentView(applyDialogView);
        // The title and content views are found by resource name inside the inflated layout; a
        // name missing from the layout would leave these views null.
        TextView tv_title = (TextView) CommonHelper.findViewByName(context, context.getResources(), "titleUpdateTxt", "id", applyDialogView);
        TextView tv_comment = (TextView) CommonHelper.findViewByName(context, context.getResources(), "contentUpdateTxt", "id", applyDialogView);
        tv_title.setText(title);
        tv_comment.setText(content);

        // 拦截返回键，防止取消dialog
        mdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is swallowed here as in the other dialogs.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }

            }
        });
        return mdialog;
    }

    /**
     * @Description 提交银行列表
     */
    public static Dialog getSureDialogForBankList(Context context, String content, String title) {
        // Same modal setup as getSureDialog with the banklist layout. The content text goes to the
        // view named "tvBankList" rather than "contentUpdateTxt".
        final Dialog mdialog = new Dialog(context, context.getResources().getIdentifier("cmbc_mApplyDialogStyle", "style", context.getPackageName()));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View applyDialogView = inflater.inflate(context.getResources().getIdentifier("cmbc_sure_dialog_banklist", "layout", context.getPackageName()), null);
        mdialog.setCanceledOnTouchOutside(false);
        mdialog.setContentView(applyDialogView);
        TextView tv_title = (TextView) CommonHelper.findViewByName(context, context.getResources(), "titleUpdateTxt", "id", applyDialogView);
        TextView tv_comment = (TextView) CommonHelper.findViewByName(context, context.getResources(), "tvBankList", "id", applyDialogView);
        tv_title.setText(title);
        tv_comment.setText(content);

        // The dialog is final so this click handler can dismiss it.
        Button btn_ok = (Button) CommonHelper.findViewByName(context, context.getResources(), "sureBtn", "id", applyDialogView);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });

        // 拦截返回键，防止取消dialog
        mdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }

            }
        });
        return mdialog;
    }

    /**
     * @Description 协议提交按钮
     */
    public static Dialog getSureDialogforProtocol(Context context, String content, String title) {
        // Same as getSureDialogForBankList except for the layout and the content view name.
        final Dialog mdialog = new Dialog(context, context.getResources().getIdentifier("cmbc_mApplyDialogStyle", "style", context.getPackageName()));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View applyDialogView = inflater.inflate(context.getResources().getIdentifier("cmbc_sure_dialog_protocol", "layout", context.getPackageName()), null);
        mdialog.setCanceledOnTouchOutside(false);
        mdialog.setContentView(applyDialogView);
        TextView tv_title = (TextView) CommonHelper.findViewByName(context, context.getResources(), "titleUpdateTxt", "id", applyDialogView);
        TextView tv_comment = (TextView) CommonHelper.findViewByName(context, context.getResources(), "contentUpdateTxt", "id", applyDialogView);
        tv_title.setText(title);
        tv_comment.setText(content);

        // This handler is the dialog's only dismiss path.
        Button btn_ok = (Button) CommonHelper.findViewByName(context, context.getResources(), "sureBtn", "id", applyDialogView);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });

        // 拦截返回键，防止取消dialog
        mdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }

            }
        });
        return mdialog;
    }

    /**
     * @Description 获取当前日期(yyyyMMddHHmmss)
     */
    public static String getTodayTime() {
        // Built by hand from Calendar fields in the default time zone.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        String year = String.valueOf(c.get(Calendar.YEAR));
        String month = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
        String day = String.valueOf(c.get(Calendar.DATE));
        String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));// 时
        String minu = String.valueOf(c.get(Calendar.MINUTE));// 分
        String sec = String.valueOf(c.get(Calendar.SECOND));// 秒
        // Each field except the year is zero-padded to two digits, e.g. month 3 becomes "03" and
        // hour 9 becomes "09", so a four-digit year gives a 14-character string.
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }
        if (hour.length() == 1) {
            hour = "0" + hour;
        }
        if (minu.length() == 1) {
            minu = "0" + minu;
        }
        if (sec.length() == 1) {
            sec = "0" + sec;
        }
        // Concatenation order matches yyyyMMddHHmmss.
        return year + month + day + hour + minu + sec;

    }

    /**
     * 取交易类型
     */
    public static String getTransType(String transType) {

        // Maps six known transaction codes to labels; any other code, including null, yields an
        // empty string.
        if ("P2P_0000007".equals(transType)) {
            return "充值";
        } else if ("P2P_0000011".equals(transType)) {
            return "投资";
        } else if ("P2P_0000012".equals(transType)) {
            return "受让";
        } else if ("P2P_0000014".equals(transType)) {
            return "撤销";
        } else if ("P2P_0000008".equals(transType)) {
            return "提现";
        } else if ("P2P_0000028".equals(transType)) {
            return "授权协议维护";
        }
        return "";
    }

    /**
     * @Description 获取窗口高度
     */
    public static int getWindowHeight(Activity mActivity) {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The DisplayMetrics filled above is not used; the returned height comes from
        // Display.getHeight.
        return mActivity.getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * Description: 网络是否为连接状态（不弹出网络异常设置界面）
     */
    public static boolean havaNetNoToast(Context context) {
        try {
            // Uses the application context so the call does not depend on the Activity's
            // lifecycle. Any exception is swallowed and treated as offline.
            ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivity == null) {
                return false;
            } else {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                // Connected requires both isConnected and a CONNECTED state.
                if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        // Reached when there is no active network or when an exception was caught.
        return false;
    }

    /**
     * The single loading dialog shared across activities; it is null when no dialog is showing.
     */
    public static DialogLoading dialogLoading;

    /**
     * 隐藏网络对话框
     */
    public static void hideDialog(final Activity context) {
        try {
            // The one-second wait runs on the calling thread before the dismiss is posted, so
            // calling this from the main thread stalls it for that second.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Dismissal runs on the UI thread. Clearing the field lets a later showDialog and the null
        // checks see that no dialog is showing.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialogLoading != null) {
                    dialogLoading.dismiss();
                    dialogLoading = null;
                }
            }
        });

    }

    /**
     * 判断是否最大提现金额为"0.00"
     */
    public static String is0AuctionProtocol(String key) {
        // Only the exact string "0.00" maps to the unlimited label. "0" or "0.0" go through
        // decimalFormat and come back as "0.00".
        if ("0.00".equals(key)) {
            return "不限";
        } else {
            return decimalFormat(key);
        }
    }

    /**
     * 判断网络状态
     */
    public static boolean isConnectedNow(final Context context) {
        // Delegates entirely to havaNetNoToast and returns its result.
        if (!havaNetNoToast(context)) {// 判断网络是否可用

            return false;
        }

        return true;
    }

    /**
     * 判断网络状态
     */
    public static boolean isConnectedNow1(Context context) {
        // Unlike havaNetNoToast, this uses the given context directly, does not check
        // NetworkInfo.State and does not catch exceptions.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if ((ni != null) && ni.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @Description map转list
     */
    public static List<Sdk_ProvinceCity> map2List(Map<String, String> mMap) {
        // Each entry becomes one Sdk_ProvinceCity: the key becomes the id and the value the name.
        // An empty map gives an empty list.
        List<Sdk_ProvinceCity> mList = new ArrayList<Sdk_ProvinceCity>();

        Iterator<Map.Entry<String, String>> mEntrys = mMap.entrySet().iterator();
        while (mEntrys.hasNext()) {
            Sdk_ProvinceCity mProvinceCity = new Sdk_ProvinceCity();
            Map.Entry<String, String> entry = mEntrys.next();
            mProvinceCity.setId(entry.getKey());
            mProvinceCity.setName(entry.getValue());
            mList.add(mProvinceCity);

        }
        // Ordering is decided by ComparatorArea; map iteration order does not affect the result.
        Collections.sort(mList, new ComparatorArea());
        return mList;
    }

    /**
     * 图片加载
     */
    public static Bitmap readBitMap(InputStream inputStream) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores each pixel in two bytes and has no alpha channel, half the memory of
        // ARGB_8888.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // Purgeable and input-shareable decoding lets the platform reclaim the pixel memory where
        // it honours these flags.
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        return BitmapFactory.decodeStream(inputStream, null, opt);
    }

    /**
     * 设置颜色的 TextView
     */
    public static void setColorTextCheck(Context context, TextView view) {

        // The text reads 同意《name》. The colour span runs from index 3, just after the
        // three-character prefix, to 3 plus the name's length, so the brackets stay uncoloured.
        Spannable word = new SpannableString(CommonHelper.appendToString(CommonHelper.builderOf("同意《"), protocol_sfxy, "》"));
        // Flag 0 is passed as the span flags; the span is applied once and the text is then set on
        // the view.
        word.setSpan(new ForegroundColorSpan(spanColor), 3, 3 + protocol_sfxy.length(), 0);
        view.setText(word);
    }

    /**
     * 设置颜色的 TextView
     */
    public static void setColorTextCheck(Context context, TextView view, String bankname) {

        // Same layout with the caller's name; a null bankname would throw at length().
        Spannable word = new SpannableString(CommonHelper.concat("同意《", bankname, "》"));
        word.setSpan(new ForegroundColorSpan(spanColor), 3, 3 + bankname.length(), 0);
        view.setText(word);
    }

    /**
     * 设置颜色的 TextView
     */
    public static void setColorTextCheckAuction(Context context, TextView view) {

        // Colours the name stored in protocol_zdtb using the same index 3 offset.
        Spannable word = new SpannableString(CommonHelper.appendToString(CommonHelper.builderOf("同意《"), protocol_zdtb, "》"));
        word.setSpan(new ForegroundColorSpan(spanColor), 3, 3 + protocol_zdtb.length(), 0);
        view.setText(word);
    }

    /**
     * 设置颜色的 TextView
     */
    public static void setColorTextCheckAuctionBath(Context context, TextView view, String key) {

        // The name is composed from the key, and its full composed length sets the span's end.
        String protocolName = CommonHelper.concat("示例金融机构", key, "服务协议");
        Spannable word = new SpannableString(CommonHelper.concat("同意《", protocolName, "》"));
        // For example, a five-character protocolName is coloured over indices 3 to 8, leaving 》 at
        // index 8 uncoloured.
        word.setSpan(new ForegroundColorSpan(spanColor), 3, 3 + protocolName.length(), 0);
        view.setText(word);
    }

    /**
     * 设置颜色的 TextView
     */
    public static void setColorTextCheckCardBind(Context context, TextView view) {

        // Colours the name stored in protocol_czdk.
        Spannable word = new SpannableString(CommonHelper.appendToString(CommonHelper.builderOf("同意《"), protocol_czdk, "》"));
        word.setSpan(new ForegroundColorSpan(spanColor), 3, 3 + protocol_czdk.length(), 0);
        view.setText(word);
    }

    /**
     * 设置颜色的 TextView
     */
    public static void setColorTextCheckczdkxy(Context context, TextView view) {

        // Colours the name stored in protocol_czdkxy, which holds the same text as protocol_czdk.
        Spannable word = new SpannableString(CommonHelper.appendToString(CommonHelper.builderOf("同意《"), protocol_czdkxy, "》"));
        word.setSpan(new ForegroundColorSpan(spanColor), 3, 3 + protocol_czdkxy.length(), 0);
        view.setText(word);
    }

    /**
     * 设置颜色的 TextView
     */
    public static void setColorTextCheckyszzsfxy(Context context, TextView view) {

        // Colours the name stored in protocol_yszzsfxy.
        Spannable word = new SpannableString(CommonHelper.appendToString(CommonHelper.builderOf("同意《"), protocol_yszzsfxy, "》"));
        word.setSpan(new ForegroundColorSpan(spanColor), 3, 3 + protocol_yszzsfxy.length(), 0);
        view.setText(word);
    }

    /**
     * 设置返回数据
     */
    public static void setResultAnswer(Activity activity, String sContext) {

        // The payload travels under the extra "context".
        Intent intent = new Intent();

        intent.putExtra("context", sContext);
        // This only sets the result; the activity is not finished here, so the caller must finish
        // it for the result to be delivered.
        activity.setResult(ConstantValue.BACKCODESUCCESS, intent);// 设置返回数据
    }

    /**
     * @Description 设置测试环境参数
     */
    public static void setServerSetting(Context context, String serverIndex) {
        // Writes the same file and key that getServerSetting reads: "01" selects UAT properties,
        // "02" VER and anything else PRO.
        SharedPreferences.Editor editor = context.getSharedPreferences("mTransferStation", Context.MODE_PRIVATE).edit();
        editor.putString("serverIndex", serverIndex);
        // commit writes synchronously, so the next getPropertiesURL call sees the new environment.
        editor.commit();
    }

    /**
     * 显示网络对话框
     */
    public static void showDialog(final Activity activity, final String msg) {
        // Everything runs on the UI thread, so this can be called from a worker thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any dialog already showing is dismissed first, so at most one loading dialog is
                // tracked at a time.
                if (dialogLoading != null) {
                    dialogLoading.dismiss();
                    dialogLoading = null;
                }
                // The no-title feature is requested before show(), and cancel and outside-touch
                // are disabled, so only hideDialog closes it.
                dialogLoading = new DialogLoading(activity, msg);
                dialogLoading.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogLoading.setCancelable(false);
                dialogLoading.setCanceledOnTouchOutside(false);
                dialogLoading.show();
            }
        });
    }

    /**
     * @Description 打印接口全局日志
     */
    public static void showLog(String mLogMsg) {
        // Logging happens only when ConstantValue.ISDEBUG is true, under the tag "payinfo".
        if (ConstantValue.ISDEBUG) {
            Log.i("payinfo", mLogMsg);
        }
    }

    /**
     * Toast 吐司
     */
    public static void showToast(final Activity activity, final String context) {
        // Posted to the UI thread so worker threads can show a long toast.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, context, Toast.LENGTH_LONG).show();
            }
        });
    }

}
