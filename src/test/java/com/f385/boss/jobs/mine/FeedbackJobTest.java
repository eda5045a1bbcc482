/*
 * Fills in and submits the feedback form, checking the record the server stored on success and the
 * toast for each missing field. The @Before method logs in and opens a fresh screen for each test.
 * send sets all three fields, taps the button and then idles the main looper, so any toast posted
 * by the click is shown before the caller reads it.
 */
package com.f385.boss.jobs.mine;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.app.boss.ui.activity.IdeaActivity;
import com.f385.boss.R;
import com.f385.boss.testing.BackendRule;

import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J24: the shop sends feedback with its name and phone; each field is required. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private IdeaActivity idea;

    @Before
    public void openFeedback() throws Exception {
        backend.login("13800000001", "abc12345");
        idea = Robolectric.buildActivity(IdeaActivity.class).setup().get();
    }

    @Test
    public void feedbackIsSentAndStored() {
        send("王小明", "13800000001", "希望增加夜间配送");
        BackendRule.await(() -> "意见反馈发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored record carries the logged-in shop's phone as well as the name and phone typed
        // in the form.
        Map<String, String> stored = backend.server.feedback().get(0);
        assertEquals(Arrays.asList("13800000001", "王小明", "13800000001", "希望增加夜间配送"),
                Arrays.asList(stored.get("shop"), stored.get("name"), stored.get("phone"), stored.get("content")));
    }

    @Test
    public void nameThenPhoneThenContentAreRequired() {
        // A lone space counts as empty; each case keeps the earlier fields valid, so only the rule
        // being checked can fail.
        send(" ", "13800000001", "内容");
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        send("王小明", "", "内容");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        send("王小明", "13800000001", "  ");
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // None of the three rejected sends reaches the server.
        assertEquals(0, backend.server.feedback().size());
    }

    private void send(String name, String phone, String content) {
        ((EditText) idea.findViewById(R.id.edtName)).setText(name);
        ((EditText) idea.findViewById(R.id.edtPhone)).setText(phone);
        ((EditText) idea.findViewById(R.id.edtContent)).setText(content);
        idea.findViewById(R.id.tvBtnOk).performClick();
        // Runs anything the click posted to the main thread, so the latest toast belongs to this
        // send.
        ShadowLooper.idleMainLooper();
    }
}
