package com.app.boss.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.azhon.appupdate.manager.DownloadManager;
import com.f385.boss.R;
import com.f385.boss.adapter.FragmentTabAdapter;
import com.f385.boss.bean.AllBean;
import com.f385.boss.bean.Orders;
import com.belnerel.db.DaoProvider;
import com.belnerel.db.OrdersDao;
import com.f385.boss.mvp.presenter.HomePresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.ui.fragment.FragmentFour;
import com.f385.boss.ui.fragment.FragmentOne;
import com.f385.boss.ui.fragment.FragmentThree;
import com.f385.boss.ui.fragment.FragmentTwo;
import com.f385.boss.ui.fragment.MineFragment;
import com.f385.boss.utils.AppUtils;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.ChoiceDialog;
import com.app.boss.view.LoadingDialog;
import com.app.boss.view.NoScrollViewPager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import contract.OrderContract;
import event.MessageEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity3 extends MvpActivity<HomePresenter> implements OrderContract.OrderView, com.azhon.appupdate.listener.OnDownloadListener, com.azhon.appupdate.listener.OnButtonClickListener {

    @BindView(R.id.tvSendOrder)
    TextView tvSendOrder;
    @BindView(R.id.llInto)
    LinearLayout llInto;
    @BindView(R.id.tvNum)
    TextView tvNum;
    private String token;
    private List<Orders> orders;
    private OrdersDao orderDao;
    private String username;
    private final List<String> routeSnList = new ArrayList<>();
    private final List<AllBean> allBeans = new ArrayList<>();
    private DownloadManager updateManager;
    @BindView(R.id.flRight)
    FrameLayout flRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    //我的
    @BindView(R.id.flMine)
    FrameLayout flMine;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    //bottom menu view
    @BindView(R.id.tabOne)
    RelativeLayout tabOne;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tabTwo)
    RelativeLayout tabTwo;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.tabThree)
    RelativeLayout tabThree;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.tabFour)
    RelativeLayout tabFour;
    @BindView(R.id.tvFour)
    TextView tvFour;

    @BindView(R.id.tvNumOne)
    TextView tvNumOne;
    @BindView(R.id.tvNumTwo)
    TextView tvNumTwo;
    @BindView(R.id.tvNumThree)
    TextView tvNumThree;
    @BindView(R.id.tvNumFour)
    TextView tvNumFour;

    private static final int MSG_SET_ALIAS = 1001;
    //fragments
    private ViewPager fragmentPager;
    private RadioGroup tabRadioGroup;
    private List<Fragment> fragments;
    private FragmentPagerAdapter fragmentAdapter;
    private String versionCode,versionName,fileSize,versionNote,downloadPath,isForce,serverVersionCode,savedVersionInfo;
    private boolean forceUpdate;
    @SuppressLint("HandlerLeak")
    private final Handler aliasHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SET_ALIAS){
                JPushInterface.setAlias(context, (String)msg.obj, aliasCallback);
            }
        }
    };

    private final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int i, String alias, Set<String> set) {
            Log.i("--55--",i+"----"+alias);
            switch (i) {
                case 0:
                    //成功
                    Log.e("-66--", "TagAliasCallback success");
                    // Only result code 0 records "success" under the "alias" key.
                    SpUtils.putString("alias","success");
                    break;
                case 6002:
                    //需要延时设置
                    aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
            }
        }
    };

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            ((RadioButton) tabRadioGroup.getChildAt(position)).setChecked(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private final RadioGroup.OnCheckedChangeListener tabCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // A checked id that matches no child leaves the page unchanged.
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getId() == checkedId) {
                    fragmentPager.setCurrentItem(i);
                    return;
                }
            }
        }
    };

    private void initViewPager() {
        mViewPager.setNoScroll(false); //设置false表示可以左右滑动，true表示禁止左右滑动
        // A limit of 3 keeps all four pages of this adapter alive, so switching tabs never
        // recreates FragmentOne through FragmentFour.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new FragmentTabAdapter.Builder(getSupportFragmentManager())
                .addFragment(FragmentOne.newInstance("one"))
                .addFragment(FragmentTwo.newInstance("two"))
                .addFragment(FragmentThree.newInstance("three"))
                .addFragment(FragmentFour.newInstance("four"))
                .build());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A second pager with its own radio group holds only MineFragment, separate from
        // mViewPager.
        fragmentPager = findViewById(R.id.fragment_vp);
        tabRadioGroup = findViewById(R.id.tabs_rg);

        fragments = new ArrayList<>(1);

        Fragment mineFragment = MineFragment.newInstance("我的");
        fragments.add(mineFragment);

        fragmentAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        fragmentPager.setAdapter(fragmentAdapter);
        fragmentPager.addOnPageChangeListener(pageChangeListener);
        tabRadioGroup.setOnCheckedChangeListener(tabCheckedListener);

    }

    private class FragmentListAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments;

        public FragmentListAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            fragments = fragmentList;
        }

        @Override
        public int getCount() {
            // A null list reports zero pages, so getItem is never asked for a position.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : fragments.get(position);
        }
    }
    ChoiceDialog dialog = null;
    /**
     * 注销
     */
    private void onLogoutConfirm(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        logout();
    }

    private void onLogoutCancel(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    //注销成功
    private void logout(){
        //注销推送
        JPushInterface.setAlias(context, 0, "");
        // The push alias is cleared before local data, so this device stops receiving the old
        // user's pushes.
        JPushInterface.deleteAlias(context, 0);


        SharedPreferences preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        // commit writes synchronously, so the "app" preferences are already empty when
        // LoginActivity starts.
        preferences.edit().clear().commit();

        // LoginActivity is started before every open activity is finished.
        startActivity(new Intent(context, LoginActivity.class));

        appManager.finishAllActivity();
    }

    /**
     * 实时更新订单数量
     */
    private void refreshOrderCount() {
        orders = orderDao.loadAll();
        // With no stored orders the entry row is hidden instead of showing "0".
        if (orders.size() > 0) {
            llInto.setVisibility(View.VISIBLE);
            tvNum.setText("" + orders.size());
        } else {
            llInto.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // versionCode must be set before checkUpdate runs at the end of onCreate. savedVersionInfo
        // is read once here, and handleVersionInfo compares against this snapshot.
        versionCode = AppUtils.getVersionCode(context)+"";
        savedVersionInfo = SpUtils.getString("versionInfo");
        orderDao = DaoProvider.getOrdersDao();
        token = SpUtils.getString("token");
        // With no token, orders saved from an earlier session are deleted before the count is
        // shown.
        if (StringUtils.isBlank(token)) {
            orderDao.deleteAll();
        }
        initViewPager();
        // The first tab starts highlighted because updateTabStyles only runs on a later page
        // change or click.
        tvOne.getPaint().setFakeBoldText(true);

        refreshOrderCount();

        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        username = SpUtils.getString("username");
        Log.i("--88--", username);
        // The alias is set on a later pass of the main loop, not inside onCreate itself.
        aliasHandler.sendMessage(aliasHandler.obtainMessage(MSG_SET_ALIAS, username));

        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }

        //检查版本更新
        checkUpdate();
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only types "1" to "3" update a badge. tvNumFour is never changed here. A zero count uses
        // INVISIBLE, so the badge keeps its layout space.
        switch (messageEvent.getType()) {
            case "1":
                if (messageEvent.getCount() == 0) {
                    tvNumOne.setVisibility(View.INVISIBLE);
                } else {
                    tvNumOne.setVisibility(View.VISIBLE);
                    tvNumOne.setText(messageEvent.getCount() + "");
                }
                break;
            case "2":
                if (messageEvent.getCount() == 0) {
                    tvNumTwo.setVisibility(View.INVISIBLE);
                } else {
                    tvNumTwo.setVisibility(View.VISIBLE);
                    tvNumTwo.setText(messageEvent.getCount() + "");
                }
                break;
            case "3":
                if (messageEvent.getCount() == 0) {
                    tvNumThree.setVisibility(View.INVISIBLE);
                } else {
                    tvNumThree.setVisibility(View.VISIBLE);
                    tvNumThree.setText(messageEvent.getCount() + "");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is guarded because EventBus throws for a subscriber it does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        fragmentPager.removeOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Recounts orders that other activities may have added or removed while this one was
        // stopped.
        refreshOrderCount();
    }

    //控制tab
    public void setCurrentPage(int pos) {
        // false switches pages without the smooth scroll animation.
        mViewPager.setCurrentItem(pos, false);
    }

    public void updateTabStyles(int pos) {

        // Cases 0 to 2 break to reset tvFour below. Case 3 returns after highlighting tvFour. Any
        // other position returns without changing any style.
        switch (pos) {
            case 0:
                tvOne.setTextColor(getResources().getColor(R.color.font_333));
                tvOne.getPaint().setFakeBoldText(true);

                tvTwo.setTextColor(getResources().getColor(R.color.font_999));
                tvTwo.getPaint().setFakeBoldText(false);

                tvThree.setTextColor(getResources().getColor(R.color.font_999));
                tvThree.getPaint().setFakeBoldText(false);
                break;
            case 1:
                tvOne.setTextColor(getResources().getColor(R.color.font_999));
                tvOne.getPaint().setFakeBoldText(false);

                tvTwo.setTextColor(getResources().getColor(R.color.font_333));
                tvTwo.getPaint().setFakeBoldText(true);

                tvThree.setTextColor(getResources().getColor(R.color.font_999));
                tvThree.getPaint().setFakeBoldText(false);
                break;
            case 2:
                tvOne.setTextColor(getResources().getColor(R.color.font_999));
                tvOne.getPaint().setFakeBoldText(false);

                tvTwo.setTextColor(getResources().getColor(R.color.font_999));
                tvTwo.getPaint().setFakeBoldText(false);

                tvThree.setTextColor(getResources().getColor(R.color.font_333));
                tvThree.getPaint().setFakeBoldText(true);
                break;
            case 3:
                tvOne.setTextColor(getResources().getColor(R.color.font_999));
                tvOne.getPaint().setFakeBoldText(false);

                tvTwo.setTextColor(getResources().getColor(R.color.font_999));
                tvTwo.getPaint().setFakeBoldText(false);

                tvThree.setTextColor(getResources().getColor(R.color.font_999));
                tvThree.getPaint().setFakeBoldText(false);

                tvFour.setTextColor(getResources().getColor(R.color.font_333));
                tvFour.getPaint().setFakeBoldText(true);
                return;
            default:
                return;
        }

        tvFour.setTextColor(getResources().getColor(R.color.font_999));
        tvFour.getPaint().setFakeBoldText(false);
    }


    @OnClick({R.id.llInto, R.id.flRight, R.id.flMine, R.id.tvSendOrder, R.id.tabOne, R.id.tabTwo, R.id.tabThree, R.id.tabFour})
    public void mainEvent(View view) {

        Intent intent;
        switch (view.getId()) {
            case R.id.tvSendOrder:

                requestAllOrders();

                break;
            case R.id.tabOne:
                // onPageSelected also calls updateTabStyles. Setting the same style twice has no
                // further effect.
                updateTabStyles(0);
                setCurrentPage(0);
                break;
            case R.id.tabTwo:
                updateTabStyles(1);
                setCurrentPage(1);
                break;
            case R.id.tabThree:
                updateTabStyles(2);
                setCurrentPage(2);
                break;
            case R.id.tabFour:
                updateTabStyles(3);
                setCurrentPage(3);
                break;
            case R.id.flRight:
                intent = new Intent(context, OrderErrorActivity.class);
                startActivity(intent);
                break;
            case R.id.llInto:
                intent = new Intent(context, OrderSendActivity.class);
                startActivity(intent);
                break;
            case R.id.flMine:
                intent = new Intent(context, MineActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取所有订单
     */
    private void requestAllOrders() {

        Map<String, String> map = new HashMap<>();
        map.put("token",token);
        map.put("sysCustomer","o2o-chengfeng");
        // The "all" sign routes the reply to the first branch of onResponse.
        presenter.request(map, "","all");
    }

    @Override
    public void onResponse(String result, String sign) {
        Log.i("--66--",result+"--"+sign);
        if (sign.equals("all")){
            try {
                JSONObject root_json = new JSONObject(result);
                String status = root_json.getString("status");
                if (status.equals("1")) {
                    // Both lists are cleared before parsing so repeated taps on tvSendOrder do not
                    // append duplicates. routeSnList stays index-aligned with allBeans.
                    allBeans.clear();
                    routeSnList.clear();
                    String data = root_json.getString("data");
                    // An empty or "[]" data field only shows a toast and does not open
                    // RoadSchoolActivity.
                    if (StringUtils.isBlank(data)||data.equals("[]")){
                        ToastUtils.show(context,"目前找不到发单地址");
                    }else {

                        JsonParser parser = new JsonParser();
                        JsonArray array = parser.parse(data).getAsJsonArray();
                        Gson gson = new Gson();

                        for (JsonElement jsonElement : array) {
                            AllBean bean = gson.fromJson(jsonElement, AllBean.class);
                            allBeans.add(bean);
                        }

                        for (int i = 0; i < allBeans.size(); i++) {
                            routeSnList.add(allBeans.get(i).getRouteSn());
                        }

                        String ziStr = gson.toJson(routeSnList);
                        Log.i("--66--","---yyy---"+ziStr);
                        // Both values are written before RoadSchoolActivity is started.
                        SpUtils.putString("ziStr",ziStr);
                        SpUtils.putString("list",data);

                        Intent intent = new Intent(context, RoadSchoolActivity.class);
                        startActivity(intent);
                    }

                }else if (root_json.getString("type").equals("notLogin")) {
                    showLoginDialog();
                }else {
                    ToastUtils.show(context, root_json.getString("error"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(context, e.getMessage());
            }
        }
        if (sign.equals("up")){
            try {
                JSONObject root_json = new JSONObject(result);
                String status = root_json.getString("status");
                if (status.equals("1")) {
                    isForce = root_json.getJSONObject("data").getString("isForce");
                    // Per isForce: "-1" means no update, "0" is optional and goes through
                    // handleVersionInfo, and any other value forces the update at once on every
                    // check, skipping the saved-version test.
                    if (!isForce.equals("-1")){  //如果版本有更新
                        downloadPath = root_json.getJSONObject("data").getString("path");
                        serverVersionCode = root_json.getJSONObject("data").getString("versionCode");
                        versionName = root_json.getJSONObject("data").getString("versionName");
                        fileSize = root_json.getJSONObject("data").getString("fileSize");
                        versionNote = root_json.getJSONObject("data").getString("versionNote");
                        if (isForce.equals("0")){
                            forceUpdate = false;
                            handleVersionInfo();
                        }else {
                            forceUpdate = true;
                            startUpdate();
                        }
                    }
                }else if (root_json.getString("type").equals("notLogin")) {
                    showLoginDialog();
                }else {
                    ToastUtils.show(context, root_json.getString("error"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(context, e.getMessage());
            }
        }
    }

    @Override
    public void onNoData(String message) {

    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void cancel() {

    }

    @Override
    public void showLoading() {
        LoadingDialog.getInstance().show(context, "");
    }

    @Override
    public void onError(String errorMessage) {
        // Errors also close the loading dialog, since hideLoading may not be called on failure.
        LoadingDialog.getInstance().dismiss();
        ToastUtils.show(context, errorMessage);
    }

    /**
     * 检查版本更新
     */
    private void checkUpdate(){
        Map<String, String> map = new HashMap<>();
        map.put("versionCode", versionCode);
        // The "up" sign routes the reply to the second branch of onResponse.
        presenter.request(map, "","up");
    }

    @Override
    public void onButtonClick(int progress) {
        Log.e("TAG", String.valueOf(progress));
    }

    @Override
    public void downloading(int progress, int total) {
    }

    @Override
    public void error(Exception e) {
    }

    @Override
    public void done(File file) {
    }

    //配置并下载新版本apk
    private void startUpdate() {
        com.azhon.appupdate.config.UpdateConfiguration configuration = new com.azhon.appupdate.config.UpdateConfiguration()
                .setEnableLog(true)
                .setJumpInstallPage(true)
                .setDialogButtonTextColor(-1)
                .setShowNotification(true)
                .setUsePlatform(true)
                .setShowBgdToast(false)
                .setForcedUpgrade(forceUpdate)
                .setButtonClickListener(this)
                .setOnDownloadListener(this);

        updateManager = DownloadManager.getInstance(this);
        updateManager.setApkName("boss.apk")
                .setApkUrl(downloadPath)
                .setSmallIcon(R.drawable.ic_launcher)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkVersionCode(Integer.parseInt(serverVersionCode))
                .setApkVersionName(versionName)
                .setApkSize(fileSize)
                .setAuthorities(getPackageName())
                .setApkDescription(versionNote)
                .download();
    }

    /**
     * Optional updates prompt once per server version. The version is saved before the download
     * starts, so a declined prompt stays hidden until the server reports a different code. For
     * example, saved "12" and server "12" returns at once; server "13" stores "13" and then
     * prompts.
     */
    private void handleVersionInfo(){
        if (StringUtils.isBlank(savedVersionInfo)){
            SpUtils.putString("versionInfo",serverVersionCode);
        }else {
            if (savedVersionInfo.equals(serverVersionCode)){
               return;
            }
            SpUtils.putString("versionInfo",serverVersionCode);
        }
        startUpdate();
    }

    public void showLoginDialog() {
        String info;
        // A stored token at this point means the server rejected it, so the user is told the
        // account logged in elsewhere. No token means the user never logged in.
        if (!StringUtils.isBlank(SpUtils.getString("token"))){
            info = "您的账号在别处登录,请重新登录！";
        }else {
            info = "请先登录账号";
        }

        // The dialog is kept in a field so both button handlers can dismiss it. Only the OK button
        // logs out.
        dialog = ChoiceDialog.builder(context)
                .setMessage(info)
                .setOkButton("确定", this::onLogoutConfirm)
                .setCancelButton("关闭", this::onLogoutCancel)
                .build().display();
    }

    @Override
    public void start() {

    }
}
