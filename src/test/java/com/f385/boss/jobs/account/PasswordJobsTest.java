/*
 * Tests the password screens. A forgotten password is reset from login through FindActivity (phone
 * and SMS code) and PwdActivity (new password twice). A logged-in user changes it from
 * MineActivity through ChangePwdActivity. Each success returns to LoginActivity, after which only
 * the new password logs in. The failure tests walk through the local checks, each shown as a
 * toast, plus one backend refusal, and confirm that no screen starts.
 */
package com.f385.boss.jobs.account;

import static com.f385.boss.jobs.account.LoginJobsTest.await;
import static com.f385.boss.jobs.account.LoginJobsTest.type;
import static com.f385.boss.testing.Views.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.boss.ui.activity.ChangePwdActivity;
import com.app.boss.ui.activity.FindActivity;
import com.app.boss.ui.activity.LoginActivity;
import com.app.boss.ui.activity.MineActivity;
import com.app.boss.ui.activity.PwdActivity;
import com.f385.boss.R;
import com.f385.boss.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J7 and J8: a forgotten password reset with an SMS code, a password changed while logged in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobsTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void forgottenPasswordIsResetWithTheIssuedCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tvBtnRight on the login screen starts FindActivity.
        click(login, R.id.tvBtnRight);
        // Each next screen is built from the intent its predecessor started, so that screen's
        // extras arrive with it.
        FindActivity find = Robolectric.buildActivity(FindActivity.class, await(login)).setup().get();
        type(find, R.id.edtPhone, "13800000001");
        click(find, R.id.tvSendCode);
        BackendRule.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(find, R.id.edtCode, backend.server.lastCode("13800000001"));
        // Pressing Next with the issued code starts PwdActivity.
        click(find, R.id.tvBtnNext);

        PwdActivity pwd = Robolectric.buildActivity(PwdActivity.class, await(find)).setup().get();
        // Eight characters mixing letters and digits, typed into both fields, pass the format and
        // match checks.
        type(pwd, R.id.edtNewCode, "new12345");
        type(pwd, R.id.edtPassWord, "new12345");
        click(pwd, R.id.tvBtnOk);
        assertEquals(LoginActivity.class.getName(), await(pwd).getComponent().getClassName());
        assertNewPasswordOnly("new12345", "abc12345");
    }

    @Test
    public void forgottenPasswordChecksAndAWrongCode() {
        FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        type(find, R.id.edtPhone, "1380000000");
        click(find, R.id.tvSendCode);
        assertEquals("手机号输入有误！", ShadowToast.getTextOfLatestToast());
        // Even with a ten-digit phone still in the field, Next reports the empty code.
        click(find, R.id.tvBtnNext);
        assertEquals("验证码输入有误！", ShadowToast.getTextOfLatestToast());
        type(find, R.id.edtPhone, "13800000001");
        // Five digits get past the local checks and reach the backend, which answers that the code
        // has expired.
        type(find, R.id.edtCode, "12345");
        click(find, R.id.tvBtnNext);
        BackendRule.await(() -> "验证码已失效，请重新获取".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(find).getNextStartedActivity());

        // PwdActivity is opened directly with phone and code extras, so its own checks can be
        // tried.
        Intent intent = new Intent().putExtra("phone", "13800000001").putExtra("code", "123456");
        PwdActivity pwd = Robolectric.buildActivity(PwdActivity.class, intent).setup().get();
        // The second entry goes through the format check too before the two are compared. So
        // abc1234 gets the format message, not the mismatch one.
        String[][] cases = {{"abcdefgh", "abcdefgh", "密码必须为8位(字母/数字)组合"},
                {"abc12345", "abc1234", "密码必须为8位(字母/数字)组合"},
                {"abc12345", "abc12346", "两次密码输入不一致"}};
        for (String[] c : cases) {
            type(pwd, R.id.edtNewCode, c[0]);
            type(pwd, R.id.edtPassWord, c[1]);
            click(pwd, R.id.tvBtnOk);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(pwd).getNextStartedActivity());
    }

    @Test
    public void passwordChangedFromMineLogsInAfterwards() throws Exception {
        backend.login("13800000001", "abc12345");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // llFind in Mine starts ChangePwdActivity.
        click(mine, R.id.llFind);
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class, await(mine)).setup().get();
        type(change, R.id.edtOldCode, "abc12345");
        type(change, R.id.edtPassWord, "xyz98765");
        type(change, R.id.edtNewCode, "xyz98765");
        click(change, R.id.tvBtnOk);

        assertEquals(LoginActivity.class.getName(), await(change).getComponent().getClassName());
        assertNewPasswordOnly("xyz98765", "abc12345");
    }

    @Test
    public void changePasswordChecksAndAWrongOldPassword() throws Exception {
        backend.login("13800000001", "abc12345");
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        // Checks run in this order: the old password is present, each new entry is 8 letters and
        // digits (xyz9876 and 1234567 both fail), then the two entries match.
        String[][] cases = {{"", "xyz98765", "xyz98765", "旧密码不能为空"},
                {"abc12345", "xyz98765", "1234567", "密码必须为8位(字母/数字)组合"},
                {"abc12345", "xyz9876", "xyz98765", "密码必须为8位(字母/数字)组合"},
                {"abc12345", "xyz98765", "xyz98766", "两次密码输入不一致"}};
        for (String[] c : cases) {
            type(change, R.id.edtOldCode, c[0]);
            type(change, R.id.edtPassWord, c[1]);
            type(change, R.id.edtNewCode, c[2]);
            click(change, R.id.tvBtnOk);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // edtPassWord still holds xyz98765 from the last case, so only the old password and the
        // repeat are retyped. The wrong old password passes the local checks and the backend
        // refuses it.
        type(change, R.id.edtOldCode, "abc99999");
        type(change, R.id.edtNewCode, "xyz98765");
        click(change, R.id.tvBtnOk);
        BackendRule.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(change).getNextStartedActivity());
    }

    /**
     * The new password must return a non-empty token. The old one must fail, and a refused login
     * surfaces as a JSONException thrown by backend.login.
     */
    private void assertNewPasswordOnly(String now, String before) throws Exception {
        assertTrue(backend.login("13800000001", now).length() > 0);
        try {
            backend.login("13800000001", before);
            fail("the old password still logs in");
        } catch (org.json.JSONException refused) {
            // the reply carries no token
        }
    }
}
