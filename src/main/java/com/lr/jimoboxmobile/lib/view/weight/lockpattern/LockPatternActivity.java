package com.lr.jimoboxmobile.lib.view.weight.lockpattern;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lr.jimoboxmobile.lib.view.R;
import com.lr.jimoboxmobile.lib.view.tools.GestureUtils;
import com.lr.jimoboxmobile.lib.view.weight.lockpattern.widget.LockPatternView;

import java.util.Arrays;
import java.util.List;

/**
 * The gesture-password screen.
 * <ul>
 * <li>ACTION_CREATE_PATTERN (also ACTION): draw a pattern of at least 4 dots twice; it is saved
 * through GestureUtils and returned as a char array in EXTRA_PATTERN with RESULT_OK.</li>
 * <li>ACTION_COMPARE_PATTERN and ACTION_CHECK_PATTERN: draw the pattern given in EXTRA_PATTERN
 * (chars or a string; the saved gesture when absent). A match resets the retry count and, at app
 * start ("app_start"), opens the main page. Five wrong patterns in all, counting "tryCount",
 * log the user out (GestureUtils state 2).</li>
 * </ul>
 * "showForgetAndOtherAccount" shows the links that leave through a new login; their result codes
 * are GestureUtils.STATE_FORGET and STATE_LOGIN.
 */
public class LockPatternActivity extends Activity {

    private static final String PREFIX = LockPatternActivity.class.getName();

    public static final String ACTION_CREATE_PATTERN = PREFIX + ".create_pattern";
    /** Creating a new pattern, as for a change of gesture. */
    public static final String ACTION = ACTION_CREATE_PATTERN;
    public static final String ACTION_COMPARE_PATTERN = PREFIX + ".compare_pattern";
    public static final String ACTION_CHECK_PATTERN = PREFIX + ".check_pattern";
    public static final String EXTRA_PATTERN = PREFIX + ".pattern";
    /** The count of wrong patterns drawn so far, the extra this screen starts its count from. */
    public static final String EXTRA_RETRY_COUNT = "tryCount";

    static final int MIN_CELLS = 4;
    static final int MAX_TRIES = 5;
    /** Result code when the tries are used up (GestureUtils logs out). */
    static final int RESULT_TOO_MANY_TRIES = 2;

    private LockPatternView patternView;
    private TextView messageView;
    private boolean creating;
    private char[] expected;
    private char[] firstDrawing;
    private int tryCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_pattern_activity);
        Intent intent = getIntent();
        creating = ACTION_CREATE_PATTERN.equals(intent.getAction());
        expected = intent.getCharArrayExtra(EXTRA_PATTERN);
        if (expected == null && intent.getStringExtra(EXTRA_PATTERN) != null) {
            expected = intent.getStringExtra(EXTRA_PATTERN).toCharArray();
        }
        if (expected == null && GestureUtils.getGesture() != null) {
            expected = GestureUtils.getGesture().replace(",", "").toCharArray();
        }
        tryCount = intent.getIntExtra("tryCount", 0);

        String realName = intent.getStringExtra("realName");
        String userName = intent.getStringExtra("userName");
        ((TextView) findViewById(R.id.lockpattern_user)).setText(TextUtils.isEmpty(realName) ? userName : realName);
        messageView = (TextView) findViewById(R.id.lockpattern_message);
        messageView.setText(creating ? R.string.lockpattern_draw_new : R.string.lockpattern_draw_to_unlock);

        boolean showLinks = !creating && intent.getBooleanExtra("showForgetAndOtherAccount", false);
        View forget = findViewById(R.id.lockpattern_forget);
        View otherAccount = findViewById(R.id.lockpattern_other_account);
        forget.setVisibility(showLinks ? View.VISIBLE : View.GONE);
        otherAccount.setVisibility(showLinks ? View.VISIBLE : View.GONE);
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave(GestureUtils.STATE_FORGET);
            }
        });
        otherAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave(GestureUtils.STATE_LOGIN);
            }
        });

        patternView = (LockPatternView) findViewById(R.id.lockpattern_view);
        patternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<Integer> pattern) {
                char[] drawn = toChars(pattern);
                if (creating) {
                    onCreateDrawn(drawn);
                } else {
                    onCompareDrawn(drawn);
                }
            }
        });
    }

    static char[] toChars(List<Integer> pattern) {
        char[] chars = new char[pattern.size()];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) ('0' + pattern.get(i));
        }
        return chars;
    }

    private void onCreateDrawn(char[] drawn) {
        if (firstDrawing == null) {
            if (drawn.length < MIN_CELLS) {
                patternView.setWrong();
                messageView.setText(R.string.lockpattern_too_short);
                return;
            }
            firstDrawing = drawn;
            patternView.clearPattern();
            messageView.setText(R.string.lockpattern_confirm);
            return;
        }
        if (!Arrays.equals(firstDrawing, drawn)) {
            firstDrawing = null;
            patternView.setWrong();
            messageView.setText(R.string.lockpattern_not_match);
            return;
        }
        GestureUtils.saveGestureFromChars(drawn);
        GestureUtils.setLockPatternOn(true);
        GestureUtils.saveRetryCount(0);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATTERN, drawn));
        finish();
    }

    private void onCompareDrawn(char[] drawn) {
        if (expected != null && Arrays.equals(expected, drawn)) {
            GestureUtils.saveRetryCount(0);
            setResult(RESULT_OK);
            if (getIntent().getBooleanExtra("app_start", false)) {
                ARouter.getInstance().build("/app/main")
                        .withSerializable("activityData", getIntent().getSerializableExtra("activityData"))
                        .navigation(this);
            }
            finish();
            return;
        }
        tryCount++;
        if (tryCount >= MAX_TRIES) {
            GestureUtils.saveRetryCount(0);
            setResult(RESULT_TOO_MANY_TRIES);
            GestureUtils.handleRetryState(this, RESULT_TOO_MANY_TRIES);
            finish();
            return;
        }
        GestureUtils.saveRetryCount(tryCount);
        patternView.setWrong();
        messageView.setText(getString(R.string.lockpattern_wrong, MAX_TRIES - tryCount));
    }

    private void leave(int state) {
        setResult(state);
        GestureUtils.handleRetryState(this, state);
        finish();
    }

    /**
     * The lock cannot be stepped over: back leaves the app while a pattern is asked for, and only
     * cancels when a new one is being made.
     */
    @Override
    public void onBackPressed() {
        if (creating) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            moveTaskToBack(true);
        }
    }
}
