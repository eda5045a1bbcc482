package com.f385.boss.jobs.send;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.ApiClient;

import com.app.boss.ui.activity.CameraSendActivity;
import com.f385.boss.R;
import com.f385.boss.testing.BackendRule;
import com.f385.boss.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

/** Drives the send screens: the screen opened next, views by their text, the camera played as the device. */
public final class Screens {

    private Screens() {
    }

    /**
     * Waits because a screen may open the next one only after a backend answer. The screen is
     * built from the recorded intent so that its extras reach it.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        BackendRule.await(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The shown text views reading text, in the order of the view tree. */
    static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        // isShown excludes views that are hidden themselves or under a hidden parent.
        // contentEquals compares the characters, whatever the text's type.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            found.add((TextView) root);
        }
        // Depth first, each parent before its children, which gives view-tree order.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    static List<TextView> texts(Activity activity, String text) {
        // Searches only the activity's own window; dialogs have their own windows and are searched
        // through their own decor views.
        return texts(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view, or the nearest of its parents that listens to taps. */
    static void click(View view) {
        // Pending main-thread work runs first, so listeners set from posted tasks are in place
        // before the check.
        ShadowLooper.idleMainLooper();
        // If no ancestor listens, the walk reaches a parent that is not a View and throws, rather
        // than tapping nothing.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The camera screen the send screen opened: its surface comes up, a picture is taken and kept. */
    static CameraSendActivity takePicture(Activity sender) {
        CameraSendActivity camera = next(sender, CameraSendActivity.class);
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) camera.findViewById(R.id.camera_surface)).getFakeSurfaceHolder();
        // The fake holder never creates a surface on its own; calling surfaceCreated on each
        // callback lets the screen go on and take a picture.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        camera.findViewById(R.id.camera_take).performClick();
        // The result view shows once the picture is taken; confirming before that would keep
        // nothing.
        BackendRule.await(() -> camera.findViewById(R.id.camera_result).getVisibility() == View.VISIBLE);
        camera.findViewById(R.id.camera_result_ok).performClick();
        return camera;
    }

    /** Hands the camera screen's result back to the screen that opened it. */
    static void returnPicture(Activity sender, CameraSendActivity camera) {
        // Replays the camera screen's result code and data to the sender as the answer to the
        // intent that opened the camera.
        shadowOf(sender).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(),
                shadowOf(camera).getResultIntent());
    }

    /** The shop's orders waiting for a rider, newest first, as the backend holds them. */
    static JSONArray untaken() throws Exception {
        // Blocks until the single response arrives.
        return ApiClient.getInstance().getService().listShopUntakeOrders("", token()).toBlocking().first()
                .getJSONArray("data");
    }

    /** Spends nearly all of the balance on one heavy order (48 kg), sent with the app's own client. */
    static void spendBalance() throws Exception {
        sendRoadOrder("48");
    }

    /** Sends one order to 江南大道 88号 with the app's own client, as the road screen does. */
    public static void sendRoadOrder(String weight) throws Exception {
        Map<String, String> params = token();
        params.put("firstId", "R1");
        params.put("roadNo", "88");
        params.put("weight", weight);
        Map<String, RequestBody> image = new HashMap<>();
        // The key carries the file name into the part's header, so the part is sent as a file
        // named r.jpg with a one-byte body.
        image.put("image\"; filename=\"r.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[] {1}));
        assertEquals("1", ApiClient.getInstance().getService().addOrderOne("", params, image).toBlocking().first()
                .getString("status"));
    }

    private static Map<String, String> token() {
        Map<String, String> params = new HashMap<>();
        // Reads the token that login stored, so this only works after logging in.
        params.put("token", SpUtils.getString("token"));
        return params;
    }
}
