package com.f385.boss.testing;

import api.ApiClient;

import backend.DeliveryBackend;

import com.f385.boss.utils.SpUtils;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

/**
 * A fresh stubs/backend (its seed data) for each test, always on the run's one URL: ApiClient reads
 * deliver.base.url once per JVM.
 */
public class BackendRule extends ExternalResource {

    public DeliveryBackend server;

    @Override
    protected void before() {
        String url = System.getProperty("deliver.base.url");
        // Later tests reuse the first test's port, because a new URL would never reach ApiClient.
        server = new DeliveryBackend(url == null ? freePort() : URI.create(url).getPort());
        // start() gives the base URL the server listens on, which is published for ApiClient.
        System.setProperty("deliver.base.url", server.start());
    }

    @Override
    protected void after() {
        // runs what the test left on the main looper, e.g. ButterKnife re-enabling clicks after a click
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    /** Logs the shop in through the app's own client and keeps its token and name as LoginActivity does. */
    public String login(String username, String password) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("deviceType", "android");
        JSONObject reply = ApiClient.getInstance().getService().loginShop("", params).toBlocking().first();
        SpUtils.putString("token", reply.getString("token"));
        SpUtils.putString("username", username);
        return reply.getString("token");
    }

    /** Idles the main looper until the condition holds (requests answer on it), for ten seconds at most. */
    public static void await(BooleanSupplier condition) {
        // 400 rounds of 25 ms make the ten seconds.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle delivers replies posted during the final sleep before the condition is
        // checked.
        ShadowLooper.idleMainLooper();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met within 10 s");
        }
    }

    private static int freePort() {
        // Port 0 lets the system pick a free port; the socket is closed so the backend can bind
        // that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
