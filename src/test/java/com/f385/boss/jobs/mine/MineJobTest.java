/*
 * Checks the Mine screen against the backend: the profile fields and avatar, the share sheet that
 * hands requests to the WeChat SDK, and the dialogs of the version item. Each test logs in and
 * opens a fresh MineActivity in @Before. share opens the sheet, taps one target and rebuilds the
 * SDK request from the extras of the intent that was started, so the tests read the scene and
 * message that would be sent; the package name check shows that intent is addressed to WeChat.
 */
package com.f385.boss.jobs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.boss.ui.activity.MineActivity;
import com.app.boss.view.SimpleTitleTipDialog;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.f385.boss.R;
import com.f385.boss.testing.BackendRule;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J21 the shop's profile, J25 sharing to WeChat, J26 the version item of the Mine screen. */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private MineActivity mine;

    @Before
    public void openMine() throws Exception {
        backend.login("13800000001", "abc12345");
        mine = Robolectric.buildActivity(MineActivity.class).setup().get();
    }

    @Test
    public void profileShowsTheShopFromTheBackend() {
        ImageView head = mine.findViewById(R.id.ivHead);
        TextView name = mine.findViewById(R.id.tvName);
        // the avatar is loaded from the backend over the layout's placeholder
        BackendRule.await(() -> name.length() > 0 && head.getDrawable() instanceof GlideDrawable);

        assertEquals("示例便利店", name.getText().toString());
        assertEquals("13800000001", ((TextView) mine.findViewById(R.id.tvPhone)).getText().toString());
        // Only the v1.0.0 prefix is fixed; anything may follow it.
        assertTrue(((TextView) mine.findViewById(R.id.tvVersion)).getText().toString().matches("v1\\.0\\.0.*"));
    }

    @Test
    public void shareSendsTheWebPageToWeChatFriendsOrMoments() {
        // The left button shares to a chat session, the right one to the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, share(R.id.RlLeft).scene);
        SendMessageToWX.Req moments = share(R.id.RlRight);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        // The page URL and a non-null thumbnail are checked on the timeline request only.
        assertEquals("http://baidu.com", ((WXWebpageObject) moments.message.mediaObject).webpageUrl);
        assertNotNull(moments.message.thumbData);

        // Idling first runs anything left over from the two shares before the sheet is opened
        // again.
        ShadowLooper.idleMainLooper();
        mine.findViewById(R.id.llShare).performClick();
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.flCancel).performClick();
        assertFalse(sheet.isShowing());
        // Cancelling must close the sheet without starting any activity.
        assertNull(shadowOf(mine).getNextStartedActivity());
    }

    /** Opens the share sheet, taps the button; the request the real SDK hands to WeChat (not installed here). */
    private SendMessageToWX.Req share(int button) {
        // Each tap opens a new sheet, so the latest dialog is the one just shown.
        mine.findViewById(R.id.llShare).performClick();
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(button).performClick();
        assertFalse(sheet.isShowing());
        Intent toWeChat = shadowOf(mine).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The extras are read back into a request object, so the fields the SDK packed can be
        // compared directly.
        return new SendMessageToWX.Req(toWeChat.getExtras());
    }

    @Test
    public void versionItemSaysCurrentOrOffersTheDownload() {
        // The offer appears only after the check's answer arrives, so the test waits for the alert
        // below.
        backend.server.publishVersion("3", "1");
        mine.findViewById(R.id.llVersion).performClick();
        BackendRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // a forced version is offered here as an optional one
        assertEquals("取消", offer.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // With version 1 published, the check finds nothing newer and shows a tip dialog instead
        // of an offer.
        backend.server.publishVersion("1", "0");
        mine.findViewById(R.id.llVersion).performClick();
        BackendRule.await(() -> ShadowDialog.getLatestDialog() instanceof SimpleTitleTipDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("你所使用的已是最新版本", ((TextView) tip.findViewById(R.id.txt_dialog_tip)).getText().toString());
        tip.findViewById(R.id.btn_selectPositive).performClick();
        // The positive button of the tip only closes it.
        assertFalse(tip.isShowing());
    }
}
