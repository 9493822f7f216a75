package com.landania.pay;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.landania.pay.ui.PayMainActivity;
import com.landania.pay.util.Tool;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import bankside.Bank;
import bankside.BankServer;

/**
 * Runs the SDK as the app does: a host activity calls TransFunction with a platform context, the
 * SDK posts it to the bank-side stand-in (found through the SDK's own URL setting) and opens
 * PayMainActivity with the answer.
 */
public abstract class PayFlowTestBase {
    protected BankServer server;
    protected Bank bank;
    protected Activity host;

    @Before
    public void startBank() throws Exception {
        String url = Tool.getPropertiesURL(RuntimeEnvironment.getApplication(), "URL");
        assertNotNull("sdk_file.properties has URL_PRO", url);
        server = BankServer.start(URI.create(url).getPort());
        bank = server.bank();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopBank() {
        server.stop();
    }

    protected static Map<String, Object> context(Object... pairs) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            fields.put((String) pairs[i], pairs[i + 1]);
        }
        return fields;
    }

    /** Waits (running the main looper) until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + " (last message: " + ShadowToast.getTextOfLatestToast() + ")");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The PayMainActivity that the SDK started from the host, with its request code. */
    protected PayMainActivity payScreen(int requestCode) {
        ShadowActivity shadow = shadowOf(host);
        waitUntil("PayMainActivity", () -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        org.junit.Assert.assertEquals(requestCode, started.requestCode);
        Intent intent = started.intent;
        org.junit.Assert.assertEquals(PayMainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PayMainActivity.class, intent).setup().get();
    }

    protected static <T extends View> T view(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        T v = activity.findViewById(id);
        assertNotNull(name, v);
        return v;
    }

    protected static String title(Activity activity) {
        return String.valueOf(((android.widget.TextView) view(activity, "cmbc_titletTxtView")).getText());
    }

    /** Waits until the screen finishes and returns the platform's reading of its result context. */
    protected static com.alibaba.fastjson.JSONObject finishedWith(Activity screen) {
        waitUntil("the screen to finish", screen::isFinishing);
        org.junit.Assert.assertEquals(1, shadowOf(screen).getResultCode());
        return Bank.readContext(shadowOf(screen).getResultIntent().getStringExtra("context"));
    }

    /** Waits for the SDK's prompt dialog (Tool.getSureDialog) and returns its text. */
    protected static String waitForPrompt(Activity screen) {
        return waitForPrompt(screen, "contentUpdateTxt");
    }

    /** Waits for a dialog showing the text view of that name and returns its text. */
    protected static String waitForPrompt(Activity screen, String textView) {
        int id = screen.getResources().getIdentifier(textView, "id", screen.getPackageName());
        waitUntil("the prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return String.valueOf(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText());
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
