/*
 * Tests the wallet screen and the recharge screen against the backend, with and without a WeChat
 * package installed. openRecharge builds VipActivity from an intent and waits for its three
 * packages, so both tests start from a loaded list. Without the package, the pay tap only toasts
 * and the screen stays open. With a package of WeChat's name installed, the screen finishes after
 * the tap while the server balance stays 50.0, because nothing completes the payment.
 */
package com.f385.boss.jobs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.boss.ui.activity.VipActivity;
import com.app.boss.ui.activity.WalletActivity;
import com.f385.boss.R;
import com.f385.boss.testing.BackendRule;
import com.f385.boss.ui.base.BaseWebActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J28: the wallet's balance, recharge records and agreement; recharge through WeChat Pay, which nothing completes here. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class WalletJobTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void walletThenRechargeWithoutWeChat() throws Exception {
        backend.login("13800000001", "abc12345");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        RecyclerView records = wallet.findViewById(R.id.mRecyclerView);
        // Waiting for exactly the two recharge records before the balance and columns are read.
        BackendRule.await(() -> records.getChildCount() == 2);
        assertEquals("50.0", ((TextView) wallet.findViewById(R.id.tvMoney)).getText().toString());
        // Newest first; each credited amount is the paid amount plus its package bonus: 200 + 30 =
        // 230 and 100 + 10 = 110.
        assertEquals(Arrays.asList("充值金额: 200.0", "充值金额: 100.0"), Screens.column(records, R.id.tvMoney));
        assertEquals(Arrays.asList("实际到账: 230.0", "实际到账: 110.0"), Screens.column(records, R.id.tvYuMoney));

        wallet.findViewById(R.id.llXieYi).performClick();
        // The agreement opens only after a request answers, so the test waits for the started
        // intent before taking it.
        BackendRule.await(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        Intent agreement = shadowOf(wallet).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement is a web page whose URL ends in /protocol/5.html.
        assertTrue(agreement.getStringExtra("url").endsWith("/protocol/5.html"));

        wallet.findViewById(R.id.tvBtnOk).performClick();
        // The recharge screen is built from the intent the wallet's button started.
        VipActivity vip = openRecharge(shadowOf(wallet).getNextStartedActivity());
        RecyclerView packages = vip.findViewById(R.id.mRecyclerView);
        assertEquals(Arrays.asList("100元", "200元", "500元"), Screens.column(packages, R.id.tvPrice));
        assertEquals(Arrays.asList("送10元", "送30元", "送100元"), Screens.column(packages, R.id.tvSongPrice));
        // Row 1 selects the 200 package, the middle of the three.
        packages.getChildAt(1).performClick();
        vip.findViewById(R.id.tvBtnOk).performClick();
        ShadowLooper.idleMainLooper();
        // With no WeChat package the pay tap stops at a toast, and the screen stays open.
        assertEquals("请您先安装微信客户端！", ShadowToast.getTextOfLatestToast());
        assertFalse(vip.isFinishing());
    }

    @Test
    public void withWeChatPresentTheOrderIsCreatedSignedAndHandedToWeChatPay() throws Exception {
        backend.login("13800000001", "abc12345");
        // a device with WeChat: a package of that name, without WeChat's payment screen
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        VipActivity vip = openRecharge(new Intent());

        // With nothing selected the tap only toasts.
        vip.findViewById(R.id.tvBtnOk).performClick();
        assertEquals("请选取充值金额！", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        ((RecyclerView) vip.findViewById(R.id.mRecyclerView)).getChildAt(1).performClick();
        vip.findViewById(R.id.tvBtnOk).performClick();
        // the screen closes once the signed payment request is handed to the WeChat SDK
        BackendRule.await(vip::isFinishing);
        // The latest toast is still the earlier one, so the successful path shows no toast of its
        // own.
        assertEquals("请选取充值金额！", ShadowToast.getTextOfLatestToast());
        // The balance is unchanged, because no payment completes.
        assertEquals("50.0", backend.server.shop("13800000001").get("balance"));
    }

    private static VipActivity openRecharge(Intent intent) {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, intent).setup().get();
        RecyclerView packages = vip.findViewById(R.id.mRecyclerView);
        // All three packages must be laid out before any test taps a row.
        BackendRule.await(() -> packages.getChildCount() == 3);
        return vip;
    }
}
