/*
 * Drives the account screen: on create it requests the user's profile through the presenter, and
 * each reply comes back into onResponse, where the way tag ("get" for the profile, "up" for the
 * update check) picks the branch. Clicks on the bound rows reach mainEvent, which opens other
 * screens, the logout prompt, the WeChat share sheet or the update check. An update reply that
 * offers a new build fills the version fields that downloadUpdate then hands to the download
 * manager. A notLogin reply from either request opens the re-login prompt, and both logout paths
 * clear the push alias and the "app" preferences before starting the login screen.
 */
package com.app.boss.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.azhon.appupdate.manager.DownloadManager;
import com.f385.boss.R;
import com.f385.boss.mvp.presenter.MinePresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.AppUtils;
import com.f385.boss.utils.ImageLoader;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.ChoiceDialog;
import com.app.boss.view.LoadingDialog;
import com.app.boss.view.NiceImageView;
import com.app.boss.view.SimpleTitleTipDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.azhon.appupdate.config.UpdateConfiguration;
import contract.MineContract;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.listener.OnButtonClickListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view, as the click listener for the share sheet's buttons, and as the
 * update library's button and download listener, so callbacks from several sources land on this
 * one instance.
 */
public class MineActivity extends MvpActivity<MinePresenter> implements MineContract.MineView, View.OnClickListener, OnButtonClickListener, OnDownloadListener {

    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.ivHead)
    NiceImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.flRightInto)
    FrameLayout flRightInto;
    @BindView(R.id.llZhangDan)
    LinearLayout llZhangDan;
    @BindView(R.id.llWallet)
    LinearLayout llWallet;
    @BindView(R.id.llNews)
    LinearLayout llNews;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.llFind)
    LinearLayout llFind;
    @BindView(R.id.llHelp)
    LinearLayout llHelp;
    @BindView(R.id.llIdea)
    LinearLayout llIdea;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.llVersion)
    LinearLayout llVersion;
    @BindView(R.id.flOff)
    FrameLayout flOff;

    /**
     * Kept so that logout and cancelLogout can dismiss the prompt they belong to; replaced on
     * every showLogoutDialog call.
     */
    ChoiceDialog logoutDialog = null;//下线弹窗
    /**
     * Set by showLoginElsewhereDialog and dismissed by either of that prompt's buttons.
     */
    ChoiceDialog otherDeviceDialog = null;

    SimpleTitleTipDialog updateDialog = null;

    /**
     * Read from SpUtils in onCreate and sent with the profile request; requestUserInfo reads this
     * field, so it has to be set before that call.
     */
    private String token;
    /**
     * Installed version code as a string, sent as the only parameter of the update check.
     */
    private String versionCode;
    /**
     * This field and the ones down to fileSize are filled only from an "up" reply offering a new
     * build, and downloadUpdate reads them; newVersionCode must parse as an int there.
     */
    private String newVersionCode;
    /**
     * In an "up" reply, "-1" means the installed build is current; any other value leads to a
     * download.
     */
    private String isForce;
    private String versionName;
    private String downloadPath;
    private String versionNote;
    private String fileSize;

    //分享弹窗
    private Dialog shareDialog;
    private FrameLayout flCancel;
    private RelativeLayout leftButton;
    private RelativeLayout rightButton;
    private View shareView;

    //微信
    private IWXAPI wxApi;

    /**
     * Holds the shared DownloadManager obtained in downloadUpdate.
     */
    private DownloadManager appUpdateManager;

    private boolean isInitialized;

    @Override
    public void start() {

    }

    @Override
    public void cancel() {

    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    /**
     * A reply counts as success only when status is the string "1". Any missing key makes
     * getString throw JSONException, which is caught and only printed, so the screen stays as it
     * was. Tags other than "get" and "up" are ignored.
     */
    @Override
    public void onResponse(String result,String way) {

        Log.i("--66--",result+"--"+way);

        if(way.equals("get")){//获取用户信息

            try {
                JSONObject jsonObject=new JSONObject(result);
                if(jsonObject.getString("status").equals("1")){

                    // All three profile fields are required: if data lacks one, JSONException
                    // aborts before any view is updated.
                    String name = jsonObject.getJSONObject("data").getString("name");
                    String phone = jsonObject.getJSONObject("data").getString("username");
                    String iconUrl = jsonObject.getJSONObject("data").getString("iconUrl");

                    //图片加载
                    ImageLoader.loadImage(context,ivHead,iconUrl);

                    tvName.setText(name);
                    tvPhone.setText(phone);

                }else{
                    // On failure, type separates a missing or expired session, which offers
                    // re-login, from other errors, whose error text is toasted.
                    if(jsonObject.getString("type").equals("notLogin")){
                        showLoginElsewhereDialog();

                    }else{
                        ToastUtils.show(context,jsonObject.getString("error"));
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        // Handles the "up" reply. As in the "get" branch, a notLogin reply opens the login-elsewhere
        // prompt.
        if(way.equals("up")){//检测更新

            try {
                JSONObject jsonObject=new JSONObject(result);
                if(jsonObject.getString("status").equals("1")){

                    isForce = jsonObject.getJSONObject("data").getString("isForce");

                    // Example: "-1" shows the up-to-date dialog; a value such as "0" reads the
                    // package details below and starts the download.
                    if(isForce.equals("-1")){
                        //已是最新版本
                        showLatestVersionDialog();

                    }else{
                        //有新版本,下载更新包
                        downloadPath = jsonObject.getJSONObject("data").getString("path");

                        // Stored in fields rather than passed as arguments because downloadUpdate
                        // reads them directly.
                        newVersionCode = jsonObject.getJSONObject("data").getString("versionCode");
                        versionName = jsonObject.getJSONObject("data").getString("versionName");
                        fileSize = jsonObject.getJSONObject("data").getString("fileSize");
                        versionNote = jsonObject.getJSONObject("data").getString("versionNote");

                        // Reached only if all five keys were present; a missing one throws before
                        // this line and no download starts.
                        downloadUpdate();

                    }

                }else{
                    if(jsonObject.getString("type").equals("notLogin")){
                        showLoginElsewhereDialog();

                    }else{
                        ToastUtils.show(context,jsonObject.getString("error"));
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onNotify(String message) {

    }

    @Override
    public void hideLoading() {
        // LoadingDialog is a single shared instance, so this dismisses whatever showLoading
        // opened.
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void showLoading() {
        LoadingDialog.getInstance().show(context,"");
    }

    @Override
    public void onError(String error) {
        LoadingDialog.getInstance().dismiss();
        ToastUtils.show(context,error);
    }

    /**
     *显示确认框
     */
    public void showLogoutDialog(){

        // Each call builds and shows a new dialog and keeps it in logoutDialog; ok runs logout,
        // cancel only dismisses.
        logoutDialog = ChoiceDialog.builder(context)
                .setMessage("你是否要继续退出登录！")
                .setOkButton("确定",view -> logout(view))
                .setCancelButton("取消",view -> cancelLogout(view))
                .build().display();

    }

    /**
     * 退出登录
     * @param v 按钮对象
     */
    private void logout(View v){

        if(logoutDialog!=null){
            logoutDialog.dismiss();
        }

        //退出登录清空极光推送别名
        JPushInterface.setAlias(context,0,"");
        // The push alias is cleared before local data, so this device no longer carries the alias
        // once the user is logged out.
        JPushInterface.deleteAlias(context,0);

        // 清空数据
        SharedPreferences sp = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // clear removes every key in the "app" preferences file, not just the token.
        edit.clear();
        // commit writes synchronously, so the cleared file is stored before the login screen is
        // started.
        edit.commit();

        startActivity(new Intent(context, LoginActivity.class));

        appManager.finishAllActivity();
    }

    /**
     * 取消退出登录
     * @param v 按钮对象
     */
    private void cancelLogout(View v){
        if(logoutDialog!=null){
            logoutDialog.dismiss();
        }
    }

    /**
     * Both callers reach this on a notLogin reply; the message depends on whether a token is
     * stored: a blank token asks the user to log in, otherwise the prompt reports a login
     * elsewhere.
     */
    public void showLoginElsewhereDialog(){

        String str = "";

        if(StringUtils.isBlank(SpUtils.getString("token"))){
            str = "请先登录账号";

        }else{
            str = "您的账号在别处登录,请重新登录！";
        }

        // Ok runs the same clean-up as logout; close only dismisses and leaves stored data in
        // place.
        otherDeviceDialog = ChoiceDialog.builder(context)
                .setMessage(str)
                .setOkButton("确定",view -> logoutFromOtherDevice(view))
                .setCancelButton("关闭",view -> dismissOtherDeviceDialog(view))
                .build().display();

    }

    /**
     * 退出登录
     * @param v 按钮对象
     */
    private void logoutFromOtherDevice(View v){

        // Same steps as logout, but it dismisses the re-login prompt instead of the logout prompt.
        if(otherDeviceDialog!=null){
            otherDeviceDialog.dismiss();
        }

        //退出登录清空极光推送别名
        JPushInterface.setAlias(context,0,"");
        JPushInterface.deleteAlias(context,0);

        // 清空数据
        SharedPreferences sp = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();

        startActivity(new Intent(context, LoginActivity.class));

        appManager.finishAllActivity();
    }

    /**
     * 取消退出登录
     * @param v 按钮对象
     */
    private void dismissOtherDeviceDialog(View v){
        if(otherDeviceDialog!=null){
            otherDeviceDialog.dismiss();
        }
    }

    public void showLatestVersionDialog(){

        // Shown when an "up" reply has isForce "-1"; kept in updateDialog so dismissUpdateDialog
        // can close it.
        updateDialog = SimpleTitleTipDialog.builder(context)
                .setTitle("")
                .setTip("你所使用的已是最新版本")
                .setPositiveButton("确定",view -> dismissUpdateDialog(view))
                .build().display();

    }

    private void dismissUpdateDialog(View v){

        // updateDialog is set here because this handler is attached only to the button of the
        // dialog that showLatestVersionDialog stores.
        updateDialog.dismiss();

    }

    /**
     * 展示分享弹窗
     */
    public void showShareDialog(){

        // A new dialog and view are built on every call and the button fields are reassigned, so
        // onClick always dismisses the sheet shown most recently.
        shareDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        shareView = LayoutInflater.from(context).inflate(R.layout.item_dialog_share, null);
        //初始化控件
        flCancel = shareView.findViewById(R.id.flCancel);
        // These three buttons route to onClick below, not to the ButterKnife handler mainEvent.
        leftButton=shareView.findViewById(R.id.RlLeft);
        rightButton=shareView.findViewById(R.id.RlRight);
        //取消
        flCancel.setOnClickListener(this);
        //微信好友
        leftButton.setOnClickListener(this);
        //朋友圈
        rightButton.setOnClickListener(this);
        //将布局设置给Dialog
        shareDialog.setContentView(shareView);
        //获取Dialog所在的窗体
        Window dialogWindow = shareDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The full display width makes the sheet span the screen; y of 0 puts it flush against the
        // bottom edge chosen by the gravity above.
        lp.width = d.getWidth();
        lp.y=0;//设置Dialog距离底部的距离
        dialogWindow.setAttributes(lp);
        shareDialog.show();
    }

    /**
     * Only the share sheet's buttons use this listener. Left gives flag 0 and right flag 1, and
     * shareToWeChat maps these to a chat and the timeline; cancel and unknown ids return before
     * anything is sent. Example: tapping RlRight dismisses the sheet and sends with scene
     * WXSceneTimeline.
     */
    @Override
    public void onClick(View v) {

        int theFlag = 0;

        switch (v.getId()){

            case R.id.RlLeft://微信好友
                theFlag = 0;
                shareDialog.dismiss();
                break;

            case R.id.RlRight://朋友圈
                theFlag = 1;
                shareDialog.dismiss();
                break;

            case R.id.flCancel:
                shareDialog.dismiss();
                return;

            default:
                return;

        }

        shareToWeChat(theFlag);

    }

    /**
     * The generated binding wires all twelve listed ids to this method; ids without a case below
     * produce no action.
     */
    @OnClick({R.id.flBack, R.id.ivHead, R.id.flRightInto, R.id.llZhangDan, R.id.llWallet, R.id.llNews, R.id.llShare,
                R.id.llFind, R.id.llHelp, R.id.llIdea, R.id.llVersion, R.id.flOff})
    public void mainEvent(View view){

        switch (view.getId()) {

            case R.id.flBack:
                finish();
                break;

            case R.id.flOff:
                showLogoutDialog();
                break;

            case R.id.llWallet:
                startActivity(new Intent(context,WalletActivity.class));
                break;

            case R.id.llShare:

                showShareDialog();

                break;

            case R.id.llVersion:
                // Only sends the request; the outcome arrives in onResponse under "up".
                checkVersion();
                break;

            case R.id.llFind:
                startActivity(new Intent(context,ChangePwdActivity.class));
                break;

            case R.id.llZhangDan:
                startActivity(new Intent(context,HiOrderActivity.class));
                break;

            case R.id.llIdea:
                startActivity(new Intent(context,IdeaActivity.class));
                break;

            case R.id.llNews:
                startActivity(new Intent(context,NewsActivity.class));
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mine);

        // Read before requestUserInfo, which sends this field.
        token = SpUtils.getString("token");

        //获取个人信息
        requestUserInfo();

        // Kept as a string because request parameters go in a String map.
        versionCode=AppUtils.getVersionCode(context)+"";

        token = SpUtils.getString("token");

        // Example: a version name of 1.0 is shown as v1.0.
        tvVersion.setText("v"+ AppUtils.getVersionName(context));

        //App注册微信
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID",false);
        // Registers with the same id given to createWXAPI; shareToWeChat sends through this
        // instance, so sharing depends on onCreate having run.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

    }


    //---以下展示获取或者更新数据接口，以及接口逻辑
    private void requestUserInfo(){
        //进行网络请求
        Map<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("sysCustomer", "o2o-chengfeng");

        // The "get" tag routes the reply to the profile branch of onResponse.
        presenter.request(params,"","get");

    }

    /**
     * 检测更新接口
     */
    private void checkVersion(){

        Map<String,String> params = new HashMap<>();
        params.put("versionCode",versionCode);

        // The "up" tag routes the reply to the update branch of onResponse.
        presenter.request(params,"","up");

    }
    //---以上展示获取或者更新数据接口，以及接口逻辑

    /**
     * 分享至微信
     *  0 是微信好友，1是微信朋友圈
     */
    private void shareToWeChat(int flag){

        // flag 0 sends to a chat; any other value sends to the timeline.
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = "http://baidu.com";

        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = "百度";
        msg.description = "搜索工具";

        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.weixin);
        // The message carries its thumbnail as raw bytes, so the drawable is decoded into a Bitmap
        // and then converted.
        msg.thumbData = ImageLoader.bmpToByteArray(thumb, true);

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // Labels this request; the current time in milliseconds gives each send its own value
        // unless two happen within the same millisecond.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = msg;
        // Example: flag 0 gives WXSceneSession, flag 1 gives WXSceneTimeline.
        request.scene = (flag==0)?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;

        wxApi.sendReq(request);

    }

    /**
     * 下载更新包文件
     */
    private void downloadUpdate(){

        //自定义下载相关配置
        UpdateConfiguration conf = new UpdateConfiguration()
                .setEnableLog(true)
                .setJumpInstallPage(true)
                .setDialogButtonTextColor(Color.WHITE)
                .setShowNotification(true)
                .setUsePlatform(true)
                .setShowBgdToast(false)
                .setForcedUpgrade(false)
                .setButtonClickListener(this)
                .setOnDownloadListener(this);

        // getInstance returns one shared manager, and the setter chain below reconfigures that
        // instance before download starts.
        appUpdateManager = DownloadManager.getInstance(this);//获取单例

        // setApkVersionCode parses newVersionCode, so a non-numeric value throws
        // NumberFormatException, which nothing here catches. setAuthorities passes the package
        // name as the provider authority.
        appUpdateManager.setApkName("boss.apk")//apk文件名
                .setApkUrl(downloadPath)//下载地址
                .setSmallIcon(R.drawable.ic_launcher)//app图标
                .setShowNewerToast(true)
                .setConfiguration(conf)//相关配置
                .setApkVersionCode(Integer.parseInt(newVersionCode)) //最新的版本号
                .setApkVersionName(versionName)//版本名
                .setApkSize(fileSize)//新包大小
                .setAuthorities(getPackageName())
                .setApkDescription(versionNote)//更新内容
                .download();

    }

    /**
     * Progress, error and completion callbacks arrive here but do nothing; progress is shown
     * through the library's notification enabled in the configuration.
     */
    @Override
    public void downloading(int progress, int max) {

    }

    @Override
    public void onButtonClick(int status) {
        // Only logs the status the update library reports for the dialog button pressed.
        Log.e("TAG", String.valueOf(status));
    }

    @Override
    public void error(Exception e) {

    }

    @Override
    public void done(File file) {

    }

}
