/*
 * Shows a swipeable guide whose pages come from GuidePagerAdapter; one page is the live view of a
 * LandingActivity run inside this activity through a LocalActivityManager. On resume, when the
 * application asks for a gesture, it opens the lock-pattern creator. A confirmed pattern is saved
 * as a comma-joined string and the user moves on to MainV2Activity, while cancelling logs the user
 * out. Umeng analytics is told of each resume and pause.
 */
package com.lr.jimuboxmobile.activity;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.adapter.GuidePagerAdapter;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.util.PatternStorage;
import com.umeng.analytics.MobclickAgent;

import com.lr.jimoboxmobile.lib.view.weight.lockpattern.LockPatternActivity;

import java.util.ArrayList;
import java.util.List;

public class NewVersionActivity extends Activity implements View.OnClickListener {

    private ViewPager guidePager;
    private GuidePagerAdapter guideAdapter;
    private LocalActivityManager activityManager;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_new_version);

        // dispatchCreate must come before startActivity so the embedded LandingActivity is created
        // with this activity's saved state; its decor view becomes a guide page.
        activityManager = new LocalActivityManager(this, true);
        activityManager.dispatchCreate(savedInstanceState);
        
        Intent launcher = new Intent(this, LandingActivity.class);
        
        View landView = activityManager.startActivity("LandingActivity",
                launcher).getDecorView();
        guidePager = (ViewPager) findViewById(R.id.viewpager);
        guideAdapter = new GuidePagerAdapter(this,landView,this);
        guidePager.setAdapter(guideAdapter);
        guidePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getTag()!=null && v.getTag().toString().equals("lastPage")) {
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        JimuboxApplication app = (JimuboxApplication) getApplication();
        // Checked on every resume, so the gesture screen opens again whenever the application
        // still requires one.
        if(app.needsCreateGesture()){
            showCreateGesture();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1201 is the request code that showCreateGesture uses.
        if (1201 == requestCode) {
            if (resultCode == RESULT_OK) {
                char[] pattern = data
                        .getCharArrayExtra(LockPatternActivity.EXTRA_PATTERN);
                List<String> patternList =  new ArrayList<String>();
                String  patternString="";
				// Joins the pattern cells with commas and trims the last one: cells '1', '5', '9'
				// build "1,5,9," and are saved as "1,5,9".
				for(int i=0;i<pattern.length;i++){
					patternList.add(String.valueOf(pattern[i]));
					patternString+=String.valueOf(pattern[i]);
					patternString+=",";
				}	
				if(patternString.endsWith(",")){
					patternString = patternString.substring(0, patternString.length()-1);
				}
				PatternStorage.saveGesture(this, patternString);
                Intent mainIntent = new Intent(this,
                        MainV2Activity.class);
                JimuboxApplication app = (JimuboxApplication) getApplication();
                // Login is checked before register; whichever flag is set is cleared, so from
                // (1232 or 1233) and isLogin or isRegist are sent only once.
                if(app.isFromLogin()){
                    app.setFromLogin(false);
                    mainIntent.putExtra("from", 1232);
                    mainIntent.putExtra("isLogin", true);
                }else if(app.isFromRegister()){
                    app.setFromRegister(false);
                    mainIntent.putExtra("from", 1233);
                    mainIntent.putExtra("isRegist", true);
                }
                // finish runs before startActivity, so this screen leaves the back stack as
                // MainV2Activity opens.
                finish();
                startActivity(mainIntent);
            } else if (resultCode == RESULT_CANCELED) {
                // Cancelling gesture creation logs the user out rather than entering the app
                // without a gesture.
                clearLoginData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showCreateGesture() {
        Intent intent = new Intent(LockPatternActivity.ACTION_CREATE_PATTERN, null,
                this, LockPatternActivity.class);
        JimuboxApplication app = (JimuboxApplication) getApplicationContext();
        // Requires the application object to hold a logged-in user; getUser() must not be null
        // here.
        intent.putExtra("userName", app.getUser().getUserName());
        intent.putExtra("realName", app.getUser().getRealName());
        startActivityForResult(intent, 1201);
    }
    public void clearLoginData() {
        ((JimuboxApplication) getApplicationContext()).setUser(null);
        ((JimuboxApplication) getApplicationContext()).setToken(null);
        ((JimuboxApplication) getApplicationContext()).setLoggedIn(Boolean.valueOf(false));
        // Clears the in-memory session first, then removes the saved username, token and gesture
        // from the jimubox preferences; apply writes to disk asynchronously.
        SharedPreferences sharedPreferences = getSharedPreferences(
                "jimubox", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("username");
        editor.remove("token");
        editor.remove("gesture");
        editor.apply();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
