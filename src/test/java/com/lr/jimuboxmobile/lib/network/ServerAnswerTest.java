/*
 * Makes real HTTP calls to LocalServer on loopback and checks what the app's network layer hands
 * back. Each test registers an answer for a path and builds a Retrofit interface through
 * ApiClients. It then either wraps the call in LiveDataRepo and runs the main looper until the
 * LiveData holds a value, or composes the call with ApiManager's transformer and records the first
 * value or error. Registering a new answer for a path replaces the old one, so one test can walk
 * through several outcomes in order.
 */
package com.lr.jimuboxmobile.lib.network;

import android.arch.lifecycle.LiveData;

import com.lr.jimuboxmobile.lib.base.format.AppContextHolder;
import com.lr.jimuboxmobile.lib.network.client.ApiClients;
import com.lr.jimuboxmobile.lib.network.client.ApiResponse;
import com.lr.jimuboxmobile.lib.network.client.EmptyBody;
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo;
import com.lr.jimuboxmobile.lib.network.network.ApiManager;
import com.lr.jimuboxmobile.lib.network.network.model.ResponseError;
import com.lr.jimuboxmobile.lib.network.network.model.ResponseModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * How a server answer becomes data or an error: the envelope read by ResponseHandler, LiveDataRepo's
 * ApiResponse for success, a business error, an HTTP error and a network failure, and ApiManager's
 * transformer for an API that asks for the envelope itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerAnswerTest {

    /**
     * The JSON keys name and amount in the registered answers match these fields.
     */
    static class Bean {
        String name;
        int amount;
    }

    /**
     * bean and model share one path. bean expects only the data, while model receives the whole
     * envelope as ResponseModel, which is what the transformer unwraps.
     */
    interface TestApi {
        @GET("bean") Observable<Bean> bean();
        @GET("empty") Observable<EmptyBody> empty();
        @GET("bean") Observable<ResponseModel<Bean>> model();
    }

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Set before any client is created in the test.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // Each test gets a new server on a free loopback port, so baseUrl differs from test to
        // test.
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        // Stopping the server frees its port for later tests.
        server.stop();
    }

    /**
     * Builds a new client every time, just as each call does.
     */
    private TestApi api(String baseUrl) {
        return ApiClients.Companion.createApi(baseUrl, TestApi.class);
    }

    @SuppressWarnings("unchecked")
    private static <T> ApiResponse<T> result(Observable<T> call) throws InterruptedException {
        LiveData<T> live = new LiveDataRepo().toLiveData(call);
        LocalServer.runMainUntil(() -> live.getValue() != null);
        return (ApiResponse<T>) live.getValue();
    }

    @Test
    public void liveDataRepoTurnsEachOutcomeIntoAnApiResponse() throws Exception {
        // Success: statusCode 200 in the body gives code 200, with the data object parsed into
        // Bean.
        server.answer("/bean", 200, "{\"statusCode\":200,\"data\":{\"name\":\"plan\",\"amount\":5}}");
        ApiResponse<Bean> ok = result(api(server.baseUrl()).bean());
        assertEquals(200, ok.getCode());
        assertEquals("plan", ok.getData().name);
        assertEquals(5, ok.getData().amount);

        // Null data on an EmptyBody call still yields an EmptyBody instance, so callers never get
        // null data on success.
        server.answer("/empty", 200, "{\"statusCode\":200,\"data\":null}");
        ApiResponse<EmptyBody> empty = result(api(server.baseUrl()).empty());
        assertEquals(200, empty.getCode());
        assertTrue(empty.getData() instanceof EmptyBody);

        // A business error: statusCode 1001 inside an HTTP 200 answer becomes code 400, with
        // errorMessage as the message and no data.
        server.answer("/bean", 200, "{\"statusCode\":1001,\"errorMessage\":\"余额不足\",\"data\":null}");
        ApiResponse<Bean> refused = result(api(server.baseUrl()).bean());
        assertEquals(400, refused.getCode());
        assertEquals("余额不足", refused.getMessage());
        assertNull(refused.getData());

        // An HTTP 500 also becomes code 400, and the message is the reason phrase of that status.
        server.answer("/bean", 500, "{}");
        ApiResponse<Bean> httpError = result(api(server.baseUrl()).bean());
        assertEquals(400, httpError.getCode());
        assertEquals("Internal Server Error", httpError.getMessage());

        int closedPort;
        // Binding port 0 and closing the socket at once gives a port with nothing listening, so
        // the connection is refused, and the failure message is expected to name that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ApiResponse<Bean> offline = result(api("http://127.0.0.1:" + closedPort + "/").bean());
        assertEquals(400, offline.getCode());
        assertTrue(offline.getMessage(), offline.getMessage().contains(String.valueOf(closedPort)));
    }

    private Object transformed() throws InterruptedException {
        // Holds either the Bean from onNext or the Throwable from onError; the first of them to
        // arrive ends the wait.
        AtomicReference<Object> outcome = new AtomicReference<>();
        api(server.baseUrl()).model()
                .compose(ApiManager.getInstance().<Bean>observableResponseTransformer())
                .subscribe(outcome::set, outcome::set);
        LocalServer.runMainUntil(() -> outcome.get() != null);
        return outcome.get();
    }

    @Test
    public void responseTransformerHandsOnDataOrTheBusinessError() throws Exception {
        server.answer("/bean", 200, "{\"statusCode\":200,\"data\":{\"name\":\"venus\",\"amount\":3}}");
        // For statusCode 200 the transformer emits the data itself, not the envelope.
        assertEquals("venus", ((Bean) transformed()).name);

        // statusCode 403 arrives through onError as a ResponseError that carries the body's
        // statusCode and errorMessage.
        server.answer("/bean", 200, "{\"statusCode\":403,\"errorMessage\":\"token expired\",\"data\":null}");
        ResponseError error = (ResponseError) transformed();
        assertEquals(403, error.statusCode);
        assertEquals("token expired", error.errorMessage);
    }
}
