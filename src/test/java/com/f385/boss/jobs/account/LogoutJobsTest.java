/*
 * Tests leaving a session from MineActivity. One case is a logout the user confirms in a dialog.
 * The other is a forced one when the stored token has been replaced by a newer login of the same
 * account. In both, pressing OK must clear the saved token, open LoginActivity and finish
 * MineActivity. backend.login returns the token the backend issued.
 */
package com.f385.boss.jobs.account;

import static com.f385.boss.jobs.account.LoginJobsTest.await;
import static com.f385.boss.testing.Views.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.app.boss.ui.activity.LoginActivity;
import com.app.boss.ui.activity.MineActivity;
import com.f385.boss.R;
import com.f385.boss.testing.BackendRule;
import com.f385.boss.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J27: logging out from Mine, and the forced re-login when another login replaced the token. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobsTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void logoutFromMineClearsThePrefsAndOpensLogin() throws Exception {
        // Logs in first so Mine has an account to load. The wait lasts until its phone shows.
        backend.login("13800000001", "abc12345");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        BackendRule.await(() -> "13800000001".equals(((TextView) mine.findViewById(R.id.tvPhone)).getText().toString()));
        // flOff opens a confirmation dialog instead of logging out at once.
        click(mine, R.id.flOff);
        confirm("你是否要继续退出登录！");

        assertEquals(LoginActivity.class.getName(), await(mine).getComponent().getClassName());
        // Both token and username read back as empty strings once cleared.
        assertEquals("", SpUtils.getString("token"));
        assertEquals("", SpUtils.getString("username"));
        assertTrue(mine.isFinishing());
    }

    @Test
    public void aLoginElsewhereForcesARelogin() throws Exception {
        // Logging in twice makes the first token stale. Saving that stale token makes Mine's
        // request meet the logged-in-elsewhere reply.
        String replaced = backend.login("13800000001", "abc12345");
        backend.login("13800000001", "abc12345");
        SpUtils.putString("token", replaced);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // The dialog appears only after the backend replies, so the test waits for it.
        BackendRule.await(() -> ShadowDialog.getLatestDialog() != null);
        confirm("您的账号在别处登录,请重新登录！");

        assertEquals(LoginActivity.class.getName(), await(mine).getComponent().getClassName());
        assertEquals("", SpUtils.getString("token"));
        assertTrue(mine.isFinishing());
    }

    /**
     * Checks the latest dialog's message text, then presses its OK button.
     */
    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString());
        dialog.findViewById(R.id.btnOk).performClick();
    }
}
