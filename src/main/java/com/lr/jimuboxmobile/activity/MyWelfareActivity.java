/*
 * Shows a welfare screen with two entries, red packets and coupons, plus their counts when the
 * server's ApiUpdate enables the red-bag feature. One Handler created in onCreate serves both as a
 * click debouncer and as the receiver of CouponExchangeTask and RedPacketListRequest results.
 * Count updates apply only while redBagEnabled is true. onResume reloads both counts when the
 * feature is on, and the title bar's right view reloads them at any time. Tapping an entry opens
 * RedPacketsActivity with the loaded list, or the coupon screen.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.control.FragmentHost;
import com.lr.jimuboxmobile.model.ApiUpdate;
import com.lr.jimuboxmobile.model.Coupon;
import com.lr.jimuboxmobile.model.CouponList;
import com.lr.jimuboxmobile.model.CouponResponse;
import com.lr.jimuboxmobile.model.RedPacketModel;
import com.lr.jimuboxmobile.model.RedPacketResponse;
import com.lr.jimuboxmobile.request.CouponExchangeTask;
import com.lr.jimuboxmobile.request.RedPacketListRequest;
import com.lr.jimuboxmobile.util.ApiUrls;
import com.lr.jimuboxmobile.util.AppUtils;
import com.lr.jimuboxmobile.util.AssertUtil;
import com.lr.jimuboxmobile.view.TitleBarView;

import java.io.Serializable;
import java.util.List;

 public class MyWelfareActivity extends BaseActivity implements View.OnClickListener,
        FragmentHost {
 
   private RelativeLayout redPacketLayout; 
   private RelativeLayout couponLayout; 
   private TitleBarView titleBar;
   private String baseUrl;
    LinearLayout redPacketNumLayout;
    LinearLayout couponNumLayout;   
   /**
    * Message code for a debounced tap; onClick uses the literal 1, which must stay equal to this
    * value.
    */
   private final static int MSG_CLICK = 1;
   /**
    * Last list from a successful red-packet load, null until one arrives; it is handed to
    * RedPacketsActivity.
    */
   List<RedPacketModel> redPackets;
   TextView redPacketNumView;
   TextView couponNumView;
   private CouponExchangeTask couponListRequest;
   private RedPacketListRequest redPacketRequest;
   /**
    * Created in onCreate before the two request objects, which post their results to it.
    */
   private Handler handler;
   /**
    * 是否开通红包功能
    */
   private boolean redBagEnabled = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywelfare);
        initTitleBar();
        redPacketLayout = (RelativeLayout) findViewById(R.id.mywelfare_redpacket); 
        couponLayout = (RelativeLayout) findViewById(R.id.mywelfare_coupon); 
        redPacketNumView = (TextView) findViewById(R.id.mywelfare_redpacket_num);
        couponNumView = (TextView) findViewById(R.id.mywelfare_coupon_num);
        redPacketNumLayout = (LinearLayout) findViewById(R.id.mywelfare_rednumLayout);
        couponNumLayout = (LinearLayout) findViewById(R.id.mywelfare_couponnumLayout);
        
        ApiUpdate au = ((JimuboxApplication) this.getApplicationContext()).getApiUpdate();
        // A missing ApiUpdate counts as disabled; the count rows then become INVISIBLE, which
        // keeps their space in the layout.
        if(au!=null && au.isRedBagEnable()){
            redBagEnabled = true;
        }else {
            redBagEnabled = false;
            redPacketNumLayout.setVisibility(View.INVISIBLE);
            couponNumLayout.setVisibility(View.INVISIBLE);
        }
        baseUrl = AppUtils.getServerUrl(this);
        handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
                switch (msg.what) {
                case  MSG_CLICK:
                    // msg.obj holds the clicked view's id, boxed to an Integer by onClick.
                    int id =(Integer) msg.obj;
                    handleClick(id);
                    break;
                case RedPacketResponse.GET_SUCCESS:
                    // Successful results are dropped while the feature is off, since the title-bar
                    // reload can still send requests; failure toasts show either way.
                    if(redBagEnabled){
                        redPackets = ((RedPacketResponse)msg.obj).getData();
                        // When fullEmptyCheck passes, the list size is shown, so three packets
                        // display 3; otherwise the count reads 0.
                        if(AssertUtil.fullEmptyCheck(redPackets)){
                            redPacketNumView.setText(""+redPackets.size());
                        }else {
                            redPacketNumView.setText("0");
                        }
                    }
                    break;
                    
                case RedPacketResponse.GET_FAILED:
                    showToast("红包信息查询失败");
                    break;
                    
                case RedPacketResponse.GET_PARSE_ERROR:
                    showToast("红包信息解析失败");
                    break;

                case CouponResponse.GET_SUCCESS:
                    if(redBagEnabled){
                        CouponResponse couponResp = (CouponResponse)msg.obj;
                        CouponList couponLst = couponResp.getData();
                        // The count is the size of the coupon list inside the response data.
                        List<Coupon> couponList = couponLst.getCoupons();
                        couponNumView.setText(""+couponList.size());
                    }
                    break;
                    
                case CouponResponse.GET_FAILED:
                    showToast(getString(R.string.coupon_data_fetch_failed));
                    break;

                case CouponResponse.GET_PARSE_ERROR:
                    showToast(getString(R.string.coupon_data_parse_failed));
                    break;
                    
                }
            }
            
        };
        
        couponListRequest = new CouponExchangeTask(this, handler);
        redPacketRequest = new RedPacketListRequest(this,handler);
       
        redPacketLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        
    }
    @Override
    public void onClick(View v) {
        // Debounces taps: any pending click message is removed and a new one posted 300 ms later,
        // so taps at 0 and 200 ms open only one screen, at 500 ms, for the last view tapped.
        handler.removeMessages(1);
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = v.getId();
        handler.sendMessageDelayed(msg, 300);
    }
    public void handleClick(int id){
        switch (id) {
        case R.id.mywelfare_redpacket: // 红包展会界面
            if(redBagEnabled){
                Intent redPacketIntent = new Intent(this, RedPacketsActivity.class);
                // redPackets holds whatever the last successful load stored, so it is null if no
                // load has returned yet.
                redPacketIntent.putExtra("cashRedbags", (Serializable)redPackets);
                startActivity(redPacketIntent);
            }else{
                showToast("敬请期待");
            }
            
            break;
        case R.id.mywelfare_coupon:
        Intent couponIntent = new Intent();
            // The coupon screen opens whether or not redBagEnabled is set.
            couponIntent.putExtra("fragmentType", 4);
            couponIntent.setClass(this, ContentFragmentActivity.class );
            startActivity(couponIntent);
            break;
        default:
            break;
        }
    }
    /***
     * 请求优惠券信息
     * @param nullOrAvailable
     */
    private void loadCoupons(String nullOrAvailable) {     
        // The filter is both the last URL segment and the first argument to load; "available"
        // gives baseUrl + "api/v1/coupon/list/available".
        String url = baseUrl+ "api/v1/coupon/list/"+nullOrAvailable;
        String token = ((JimuboxApplication) getApplicationContext())
                .getToken();
        couponListRequest.load(nullOrAvailable,url,token);
       
    }
    private void loadRedPackets() {     
        // Sends no token, unlike loadCoupons.
        String url = baseUrl+ ApiUrls.getRedPacketListPath();
        redPacketRequest.load(url);
       
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Skipping the loads when the feature is off leaves the count views untouched and raises
        // no toasts on resume.
        if(redBagEnabled){
            loadCoupons("available");
            loadRedPackets();
        }
    }
    public void initTitleBar() {
        titleBar = new TitleBarView(this);

        // 设置标题栏左按钮资源，并添加监听器。
        titleBar.setLeftTextViewContent(R.string.title_activity_myCard_coupon);
        titleBar.setLogoResource(R.drawable.title_back_logo_selector);
        titleBar.setLeftViewOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyWelfareActivity.this.finish();
            }
        });
        // The right view reloads both counts without checking redBagEnabled; the handler then
        // ignores successful results while the feature is off.
        titleBar.setRightViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCoupons("available");
                loadRedPackets();
            }
        });

        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

    }
    /**
     * These FragmentHost callbacks let hosted content show and hide the title-bar spinner.
     */
    @Override
    public void showLoading() {
        titleBar.showLoading();

    }

    @Override
    public void hideLoading() {
        titleBar.hideLoading();
 
    }
}
