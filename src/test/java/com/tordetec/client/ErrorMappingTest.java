/*
 * Robolectric tests of the error mapping under every request. A recording view drives the real
 * login presenter against three failure sources: a server that refuses the code, an address that
 * cannot be reached, and a local server that answers with text that is not JSON. Each test checks
 * the code the view receives. loginAt points the app at another address and always restores it
 * afterwards. unwrap feeds a parsed envelope through applySchedulers. It shows that code 0 passes
 * the data through, a null included, and that any other code becomes a NetError carrying the
 * envelope's code and message.
 */
package com.tordetec.client;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennolix.library.http.ApiError;
import com.rennolix.library.http.NetError;
import com.rennolix.library.http.Response;
import com.rennolix.library.http.RetrofitUtil;
import com.sun.net.httpserver.HttpServer;
import com.tordetec.client.mvp.contract.LoginContract;
import com.tordetec.client.mvp.p.LoginPresenter;
import com.tordetec.common.entites.UserInfo;
import com.tordetec.common.ex.ApiException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rules under every request: AbsPresenter's error mapping and RetrofitUtil.applySchedulers' unwrapping. */
@RunWith(RobolectricTestRunner.class)
public class ErrorMappingTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void presenterMapsFailuresForTheView() throws Exception {
        // No code was sent to this mobile, so the server refuses the login.
        ApiError refused = login();
        // A refusal sent by the server arrives as an ApiException with the server's code and
        // message.
        assertTrue(refused instanceof ApiException);
        assertEquals(4, refused.getCode());
        assertEquals("验证码错误或已过期", refused.getMessage());

        // An address that cannot be reached maps to code 10003.
        assertEquals(10003, loginAt(AppHost.nowhere()).getCode());

        // Port 0 lets the system choose a free port; the test reads it back below.
        HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bad.createContext("/", ex -> {
            // The request body is read in full before the reply.
            ex.getRequestBody().readAllBytes();
            byte[] body = "not json".getBytes(StandardCharsets.UTF_8);
            // A complete 200 reply with an exact length means only the parse can fail, not the
            // transport.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        bad.start();
        try {
            // The path keeps the app's base shape, so the login reaches this server's handler.
            assertEquals(10002, loginAt("http://127.0.0.1:" + bad.getAddress().getPort() + "/app/api/").getCode());
        } finally {
            // The server is stopped in finally so its port is released even when the assertion
            // fails.
            bad.stop(0);
        }
    }

    @Test
    public void applySchedulersUnwrapsTheEnvelope() {
        // Code 0 emits the data field unchanged.
        assertEquals(Collections.singletonList("x"), unwrap("{\"code\":0,\"msg\":\"ok\",\"data\":\"x\"}").getOnNextEvents());

        TestSubscriber<String> empty = unwrap("{\"code\":0,\"msg\":\"ok\",\"data\":null}");
        // A null data field is still one emission, followed by completion, not an error.
        assertEquals(Collections.singletonList((String) null), empty.getOnNextEvents());
        empty.assertCompleted();

        TestSubscriber<String> failed = unwrap("{\"code\":7,\"msg\":\"订单不存在\",\"data\":null}");
        // A nonzero code emits no value, only an error.
        failed.assertNoValues();
        NetError error = (NetError) failed.getOnErrorEvents().get(0);
        assertEquals(7, error.getCode());
        assertEquals("订单不存在", error.getMessage());
    }

    private static TestSubscriber<String> unwrap(String json) {
        // The TypeToken keeps the generic type, so data is parsed as a String.
        Response<String> response = new Gson().fromJson(json, new TypeToken<Response<String>>() {
        }.getType());
        TestSubscriber<String> subscriber = new TestSubscriber<>();
        Observable.just(response).compose(RetrofitUtil.getInstance().<String>applySchedulers()).subscribe(subscriber);
        // Idle so the subscriber has its events before they are read.
        AppHost.idle();
        return subscriber;
    }

    /** Logs in through the app's LoginPresenter with the app pointed at url. */
    private static ApiError loginAt(String url) throws Exception {
        AppHost.pointAt(url);
        try {
            return login();
        } finally {
            // Restored in finally, so later logins go to the test server even after a failure.
            AppHost.pointAt(null);
        }
    }

    private static ApiError login() {
        LoginView view = new LoginView();
        // subscribe starts the login request.
        new LoginPresenter(view).subscribe();
        AppHost.idle();
        // The view ends its loading state after an error too.
        assertEquals(Arrays.asList("start", "error", "completed"), view.calls);
        // Any success fails the order check above first, so this returns only after an error.
        return view.error;
    }

    /** Records what the presenter tells its view. */
    private static class LoginView implements LoginContract.View {
        /**
         * The calls are kept in the order they arrive, for the sequence check in login.
         */
        final List<String> calls = new ArrayList<>();
        ApiError error;

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void setPresenter(LoginContract.Presenter presenter) {
        }

        @Override
        public void onShowStart(int actionCode) {
            calls.add("start");
        }

        @Override
        public void onShowError(int actionCode, ApiError e) {
            error = e;
            calls.add("error");
        }

        @Override
        public void onShowCompleted(int actionCode) {
            calls.add("completed");
        }

        @Override
        public String getMobile() {
            // A fixed mobile for which no code was requested.
            return "13810020001";
        }

        @Override
        public String getCaptcha() {
            return "000000";
        }

        @Override
        public void onSuccessed(UserInfo userInfo) {
            // Recording success breaks the expected call order, so an unexpected success fails the
            // test.
            calls.add("success");
        }
    }
}
