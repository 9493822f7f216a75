/*
 * Serves the hello-info endpoint from a local HttpServer whose status the test can switch, points
 * the app's server preferences at it and fetches through HelloInfoRepo twice. The first fetch gets
 * 200 with INFO. The second gets 500 with an empty object, so its values can only come from the
 * copy stored by the first. The repo answers through LiveData on the main looper, which await runs
 * by hand.
 */
package com.lr.jimuboxmobile.lib.common.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.os.Looper;

import com.lr.jimuboxmobile.lib.base.format.AppContextHolder;
import com.lr.jimuboxmobile.lib.common.session.AppState;
import com.lr.jimuboxmobile.lib.common.util.PreferenceHelper;
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start-up settings (hello info) the splash screen waits for: a fetched copy is stored, and
 * when the server fails the stored copy is used instead.
 */
@RunWith(RobolectricTestRunner.class)
public class HelloInfoRepoTest {

    /**
     * The regex goes through two escapes: in the source ^1\\\\d{10}$ becomes the JSON text
     * ^1\\d{10}$ and then the parsed value ^1\d{10}$, which the asserts below write as ^1\\d{10}$.
     */
    private static final String INFO = "{\"statusCode\":200,\"errorMessage\":\"\",\"data\":{\"index\":0,\"Recharge\":true,\"Withdraw\":true,\"Coupon\":true,"
            + "\"UMeng\":false,\"CharityEnable\":false,\"UserNameRegex\":\"^1\\\\d{10}$\",\"PasswordRegex\":\".{8,32}\","
            + "\"RedBagEnable\":true,\"XplanEnable\":false,\"CurrencyTotalEnableDesc\":\"\",\"InvestmentSuccessUrl\":\"\","
            + "\"BatchCreditAssignFeeDesc\":\"\",\"AppCreditAssignMaxDiscount\":0.01,\"BatchCreditAssignLimit\":20,"
            + "\"AppButtons\":[\"Recharge\"],\"CreditAssignMinTransferAmount\":100,\"CreditAssignMinRemainAmount\":100,"
            + "\"Phones\":[{\"Name\":\"客服热线\",\"Phone\":\"4000000000\"}],\"NewbieGuideUrl\":\"\",\"AboutJimuUrl\":\"\","
            + "\"Audit\":false,\"accountlink\":\"\"}}";

    @Test
    public void fetchedInfoIsStoredAndServesWhenTheServerFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        AppState.setApplication(app);
        // Shared with the server thread, so the test can turn the endpoint into a failure between
        // fetches.
        AtomicInteger status = new AtomicInteger(200);
        // Port 0 lets the system pick a free loopback port, and getAddress reads it back.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/hello/info/v5", exchange -> {
            // On a non-200 status the body is {}, which holds no settings.
            byte[] body = (status.get() == 200 ? INFO : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status.get(), body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
            PreferenceHelper.putString("app_one_server", url);
            PreferenceHelper.putString("web_site_url", url);

            HelloInfo fetched = await(new HelloInfoRepo().getHelloInfo(app));
            assertEquals("^1\\d{10}$", fetched.getUserNameRegex());
            assertEquals("4000000000", fetched.getPhones()[0].getPhone());

            // From here on the endpoint fails, so a new repo must fall back to the stored copy.
            status.set(500);
            HelloInfo stored = await(new HelloInfoRepo().getHelloInfo(app));
            assertEquals("^1\\d{10}$", stored.getUserNameRegex());
            // 20 is BatchCreditAssignLimit in INFO, so this field also came through storage.
            assertEquals(20, stored.getBatchCreditAssignLimit());
        } finally {
            // Stopped even when an assert fails, so the port and the server thread are released.
            server.stop(0);
        }
    }

    /** Runs the main looper, where the repo delivers, until a value arrives or ten seconds pass. */
    private static <T> T await(LiveData<T> live) throws InterruptedException {
        // Ten-second limit: on timeout the result is null and the asserts fail.
        long end = System.currentTimeMillis() + 10_000;
        while (live.getValue() == null && System.currentTimeMillis() < end) {
            // Runs the tasks posted to the main looper, and the sleep gives the network thread
            // time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return live.getValue();
    }
}
