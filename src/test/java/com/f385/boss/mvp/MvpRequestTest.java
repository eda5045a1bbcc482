package com.f385.boss.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.f385.boss.mvp.presenter.SendOrderPresenter;
import com.f385.boss.mvp.presenter.FreightPresenter;
import com.f385.boss.mvp.presenter.LoginPresenter;
import com.f385.boss.testing.BackendRule;

import contract.LoginContract;
import contract.FreightContract;
import contract.RoadContract;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A request through presenter, model, ApiClient and ShopApi to stubs/backend, back to the view. */
@RunWith(RobolectricTestRunner.class)
public class MvpRequestTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void loginAnswersTheViewOnTheMainThread() throws Exception {
        List<String> calls = new ArrayList<>();
        new LoginPresenter(view(LoginContract.LoginView.class, calls)).request(login(), "", "loginPwd");
        JSONObject reply = new JSONObject(await(calls, "onResponse").get(1));

        assertEquals("1", reply.getString("status"));
        assertEquals("13800000001", reply.getJSONObject("data").getString("username"));
        assertFalse(reply.getString("token").isEmpty());
        assertEquals(Arrays.asList("showLoading", "onResponse", "onEmpty", "hideLoading"), names(calls));
        assertEquals("loginPwd", await(calls, "onResponse").get(2));
    }

    @Test
    public void orderWithReceiptPhotoIsSentAsMultipart() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("token", token());
        params.put("sysCustomer", "o2o-example");
        params.put("firstId", "R1");
        params.put("roadNo", "88");
        params.put("chooseAddr", "星光大厦");
        params.put("orderSource", "0");
        params.put("sourceNo", "-1");
        params.put("weight", "2");
        params.put("thirdName", "星光大厦");
        Map<String, RequestBody> files = new HashMap<>();
        files.put("image\"; filename=\"receipt.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[] {1, 2, 3}));
        List<String> calls = new ArrayList<>();

        new SendOrderPresenter(view(RoadContract.RoadContractView.class, calls)).request(params, "", "sendRoad", files);
        JSONObject reply = new JSONObject(await(calls, "onResponse").get(1));

        assertEquals(reply.toString(), "1", reply.getString("status"));
        assertTrue(reply.getJSONObject("data").getString("orderNo").startsWith("D"));
        assertEquals(Arrays.asList("showLoading", "sendRoad"), await(calls, "showLoading"));
        assertEquals(Arrays.asList("hideLoading", "sendRoad"), await(calls, "hideLoading"));
    }

    @Test
    public void freightDetailReachesTheParamsView() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("token", token());
        params.put("route", "江南大道");
        params.put("roadNo", "88");
        params.put("sysCustomer", "o2o-sample");
        List<String> calls = new ArrayList<>();

        new FreightPresenter(view(FreightContract.View.class, calls)).request(params, "", "road");
        List<String> response = await(calls, "onResponse");

        assertEquals("road", response.get(2));
        assertEquals(5.0, new JSONObject(response.get(1)).getJSONObject("data").getDouble("baseMoney"), 0);
    }

    @Test
    public void unreachableServerReachesTheErrorMethods() {
        backend.server.stop();
        List<String> login = new ArrayList<>(), upload = new ArrayList<>(), freight = new ArrayList<>();

        new LoginPresenter(view(LoginContract.LoginView.class, login)).request(login(), "", "loginPwd");
        new SendOrderPresenter(view(RoadContract.RoadContractView.class, upload))
                .request(new HashMap<String, String>(), "", "one", new HashMap<String, RequestBody>());
        new FreightPresenter(view(FreightContract.View.class, freight)).request(new HashMap<String, String>(), "", "road");

        assertEquals(Arrays.asList("showError", "网络连接失败"), await(login, "showError"));
        assertEquals(Arrays.asList("onFailure", "网络连接失败", "one"), await(upload, "onFailure"));
        assertEquals(Arrays.asList("showError", "网络连接失败"), await(freight, "showError"));
        assertEquals(Arrays.asList("showLoading", "showError", "hideLoading"), names(login));
    }

    private static Map<String, String> login() {
        Map<String, String> params = new HashMap<>();
        params.put("username", "13800000001");
        params.put("password", "abc12345");
        params.put("sysCustomer", "o2o-demo");
        params.put("deviceType", "android");
        return params;
    }

    private String token() throws Exception {
        List<String> calls = new ArrayList<>();
        new LoginPresenter(view(LoginContract.LoginView.class, calls)).request(login(), "", "loginPwd");
        return new JSONObject(await(calls, "onResponse").get(1)).getString("token");
    }

    /** A view that records each call as "name arg..." and fails it when it comes off the main thread. */
    @SuppressWarnings("unchecked")
    private static <T> T view(Class<T> type, List<String> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            for (Object arg : args == null ? new Object[0] : args) call.append('\u0000').append(arg);
            calls.add(Looper.myLooper() == Looper.getMainLooper() ? call.toString() : "off main thread: " + call);
            return null;
        });
    }

    /** Idles the main looper until the request has ended (hideLoading), then returns the named call's parts. */
    private static List<String> await(List<String> calls, String name) {
        for (int i = 0; i < 400 && !names(calls).contains("hideLoading"); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        for (String call : calls) {
            if (call.equals(name) || call.startsWith(name + '\u0000')) return Arrays.asList(call.split("\u0000"));
        }
        throw new AssertionError(name + " not called: " + calls);
    }

    private static List<String> names(List<String> calls) {
        List<String> names = new ArrayList<>();
        for (String call : calls) names.add(call.split("\u0000")[0]);
        return names;
    }
}
