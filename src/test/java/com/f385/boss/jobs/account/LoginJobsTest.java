/*
 * Drives the login screens end to end against the BackendRule backend: the splash, password login,
 * the saved-account popup, SMS-code login, the review screen for shops not approved, and the
 * agreement links. Each test builds an activity, fills fields with type and presses views with
 * click. Replies arrive later, so results are awaited with BackendRule.await as a toast or a
 * started intent. Success is then checked in SpUtils preferences and the AccountDao history.
 */
package com.f385.boss.jobs.account;

import static com.f385.boss.testing.Views.click;
import static com.f385.boss.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.boss.ui.activity.AuditActivity;
import com.app.boss.ui.activity.LoginActivity;
import com.app.boss.ui.activity.MainActivity2;
import com.app.boss.ui.activity.SplashActivity;
import com.belnerel.db.Account;
import com.belnerel.db.AccountDao;
import com.belnerel.db.DaoProvider;
import com.belnerel.db.OrdersDao;
import com.f385.boss.R;
import com.f385.boss.bean.Orders;
import com.f385.boss.testing.BackendRule;
import com.f385.boss.ui.base.BaseWebActivity;
import com.f385.boss.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J1-J5: start, password and SMS login, the review screen, the agreements. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Each test runs inside this rule. backend.server.lastCode returns the SMS code last issued
     * for a phone.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void splashSwallowsBackThenOpensLogin() {
        // onKeyDown returning true means the back press is consumed, and the splash stays open.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());

        // The splash finishes itself after its wait, and the intent it started must name
        // LoginActivity.
        BackendRule.await(splash::isFinishing);
        assertEquals(LoginActivity.class.getName(), await(splash).getComponent().getClassName());
    }

    @Test
    public void passwordLoginOpensHomeAndKeepsTheAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This is a phone and password the backend accepts. The agreement box must be ticked
        // before a login request goes out.
        type(login, R.id.edtPhone, "13800000001");
        type(login, R.id.edtPassWord, "abc12345");
        click(login, R.id.rbn_login_agreement_boss);
        click(login, R.id.tvBtnLogin);

        // Success opens home, stores a non-empty token and the username in SpUtils, and saves the
        // account with its password in the history.
        assertEquals(MainActivity2.class.getName(), await(login).getComponent().getClassName());
        assertFalse(SpUtils.getString("token").isEmpty());
        assertEquals("13800000001", SpUtils.getString("username"));
        assertEquals("abc12345", new AccountDao(login).getAllAccounts().get(0).getPassWd());
    }

    @Test
    public void historyShowsTheFiveNewestAccountsToPickOrDelete() {
        AccountDao dao = new AccountDao(RuntimeEnvironment.getApplication());
        // Builds six phones, 13800000001 to 13800000006, with times 1000 to 6000, so higher
        // numbers are newer.
        for (int i = 1; i <= 6; i++) {
            Account account = new Account("1380000000" + i, "", 1000L * i);
            account.setPassWd("pwd" + i);
            dao.saveAccount(account);
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.historyCB)).setChecked(true);
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.list);
        ListAdapter rows = list.getAdapter();

        // The popup shows only the newest five, 06 down to 02. The oldest, 01, is left out.
        assertEquals(5, rows.getCount());
        assertEquals("13800000006", ((Account) rows.getItem(0)).getPhone());
        assertEquals("13800000002", ((Account) rows.getItem(4)).getPhone());
        // Deleting row 0 through its image removes 13800000006 from the popup (5 to 4 rows, with
        // 01 not pulled in) and from the database (6 to 5 accounts).
        rows.getView(0, null, list).findViewById(R.id.delImage).performClick();
        assertEquals(4, rows.getCount());
        assertEquals(5, dao.getAllAccounts().size());
        // After the delete, 05 is row 0, so row 1 is 04. Picking it fills both the phone and its
        // saved password.
        list.performItemClick(null, 1, 1);
        assertEquals("13800000004", text(login, R.id.edtPhone));
        assertEquals("pwd4", text(login, R.id.edtPassWord));
    }

    @Test
    public void passwordLoginChecksAndTheServersRefusal() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Local checks run in order: phone, then password, then the agreement tick. Each failing
        // check stops the login with its own toast.
        click(login, R.id.tvBtnLogin);
        assertEquals("账号输入有误！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edtPhone, "13800000001");
        click(login, R.id.tvBtnLogin);
        assertEquals("密码输入有误！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edtPassWord, "wrong123");
        click(login, R.id.tvBtnLogin);
        assertEquals("请勾选注册协议", ShadowToast.getTextOfLatestToast());

        click(login, R.id.rbn_login_agreement_boss);
        click(login, R.id.tvBtnLogin);
        // With every local check passed, the request goes out. The backend refuses the wrong
        // password, and no activity starts.
        BackendRule.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void smsLoginWithTheIssuedCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tvBtnLeft switches the screen to code login, which uses edtCode instead of a password.
        click(login, R.id.tvBtnLeft);
        // The backend does not know this phone, so the code request is refused and no countdown
        // starts.
        type(login, R.id.edtPhone, "13800000099");
        click(login, R.id.tvSendCode);
        BackendRule.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("该账号不存在", ShadowToast.getTextOfLatestToast());
        // Exactly one toast appears: the refusal alone, with no success toast beside it.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("获取验证码", text(login, R.id.tvSendCode));

        type(login, R.id.edtPhone, "13800000001");
        click(login, R.id.tvSendCode);
        BackendRule.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // A sent code turns the button into a countdown ending in "s".
        assertTrue(text(login, R.id.tvSendCode).endsWith("s"));

        type(login, R.id.edtCode, backend.server.lastCode("13800000001"));
        click(login, R.id.tvBtnLogin);
        assertEquals(MainActivity2.class.getName(), await(login).getComponent().getClassName());
        assertEquals("13800000001", SpUtils.getString("username"));
    }

    @Test
    public void smsLoginChecksAndAWrongCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tvBtnLeft);
        // Ten digits fail the local phone check before any request is made.
        type(login, R.id.edtPhone, "1380000000");
        click(login, R.id.tvSendCode);
        assertEquals("手机号输入有误！", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edtPhone, "13800000001");
        click(login, R.id.tvSendCode);
        BackendRule.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // This picks any six-digit code that differs from the one issued.
        type(login, R.id.edtCode, "000000".equals(backend.server.lastCode("13800000001")) ? "111111" : "000000");
        // A previous username and a stored order are set up to show that a failed code login
        // leaves the stored orders alone.
        SpUtils.putString("username", "13800000004");
        OrdersDao orders = DaoProvider.getOrdersDao();
        orders.insert(new Orders());
        long kept = orders.count();
        click(login, R.id.tvBtnLogin);
        BackendRule.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertEquals("the last shop's kept orders stay", kept, orders.count());
        // The inserted order is removed so later tests start without it.
        orders.deleteAll();
    }

    @Test
    public void shopsUnderReviewOrRefusedGetTheReviewScreen() {
        // Each case gives a phone, the status extra the review screen receives ("0" or "-9"), and
        // the text it then shows.
        String[][] cases = {{"13800000002", "0", "店铺审核中..."}, {"13800000003", "-9", "对不起，店铺审核不通过"}};
        for (String[] c : cases) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            click(login, R.id.tvBtnLeft);
            type(login, R.id.edtPhone, c[0]);
            // These phones log in straight away with this code and no send step, and land on
            // AuditActivity instead of home.
            type(login, R.id.edtCode, "123456");
            click(login, R.id.tvBtnLogin);
            Intent next = await(login);
            assertEquals(AuditActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(c[1], next.getStringExtra("status"));
            // AuditActivity is built from the received intent, so the status extra decides the
            // text it shows.
            Activity audit = Robolectric.buildActivity(AuditActivity.class, next).setup().get();
            assertEquals(c[2], text(audit, R.id.tvStatus));
        }
    }

    @Test
    public void agreementLinksOpenTheNamedPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // llFuWu must open page 3 and llRegister page 4, both in BaseWebActivity with a url ending
        // in /protocol/N.html.
        int[] links = {R.id.llFuWu, R.id.llRegister};
        String[] pages = {"3", "4"};
        for (int i = 0; i < links.length; i++) {
            click(login, links[i]);
            Intent next = await(login);
            assertEquals(BaseWebActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith("/protocol/" + pages[i] + ".html"));
            // Building the web screen from the intent shows that it starts without throwing.
            Robolectric.buildActivity(BaseWebActivity.class, next).setup();
        }
    }

    /**
     * The other job tests share this. It waits until the activity has started another, then
     * removes that intent from the queue so the next call sees the following start.
     */
    static Intent await(Activity activity) {
        BackendRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * setText goes through the field's normal text-change path, as typing would.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
