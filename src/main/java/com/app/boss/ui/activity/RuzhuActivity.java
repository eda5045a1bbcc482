/*
 * Runs a screen that collects a photo and a one-off location fix, then asks the server which
 * region covers that point. Clicks arrive through mainEvent for the bound views and through
 * onClick for the photo source sheet. Each camera, gallery or location action checks its
 * permissions first, and after a grant onPermissionsGranted resumes the same action by request
 * code. Photo results come in through onActivityResult and location fixes through
 * onLocationChanged, and both write the shared fields photoPath, latitude and longitude. onResult
 * handles the region reply, and confirming it saves those fields and the region id to preferences
 * before opening RuOneActivity.
 */
package com.app.boss.ui.activity;

import androidx.annotation.NonNull;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.f385.boss.MyApplication;
import com.f385.boss.R;
import com.f385.boss.mvp.presenter.RegionPresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.FileUtils;
import com.f385.boss.utils.PermissionUtils;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.ChoiceDialog;
import com.app.boss.view.LoadingDialog;
import com.app.boss.view.SingleTitleTipDialog;

import contract.RegionContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class RuzhuActivity extends MvpActivity<RegionPresenter> implements RegionContract.RequestView, AMapLocationListener, EasyPermissions.PermissionCallbacks, View.OnClickListener {
    /**
     * Request code for the gallery chooser; onActivityResult accepts it only together with
     * RESULT_OK.
     */
    private static final int REQUEST_PICK_IMAGE = 101;
    @BindView(R.id.flBack)
    FrameLayout flBack;
    private AMapLocationClient locationClient;
    @BindView(R.id.tvJianCha)
    TextView tvJianCha;
    @BindView(R.id.tvShiLei)
    TextView tvShiLei;
    @BindView(R.id.tvBtnCamera)
    TextView tvBtnCamera;
    /**
     * Set as strings by onLocationChanged and reset to empty strings on a failed fix; both are
     * sent to the server and saved on confirm.
     */
    private String latitude;
    private String longitude;
    /**
     * False until the first photo result; that first result reveals the next button and recolors
     * the camera button, and later results only replace the image.
     */
    private boolean hasPhoto;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.tvBtnNext)
    TextView tvBtnNext;
    /**
     * Path of the latest photo from either source; saved under the file04 key once the region is
     * confirmed.
     */
    private String photoPath;
    private boolean loaded;
    private Dialog actionSheet;
    private View dialogView;
    private TextView camera, pic, cancel;
    /**
     * Checked before the gallery opens; a missing grant is requested under REQUEST_PIC_PERMISSION.
     */
    private final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Checked before the camera opens, by both the camera button and the sheet's camera item.
     */
    private final String[] cameraPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE

    };
    /**
     * EasyPermissions request codes that onPermissionsGranted switches on; openCamera's own
     * request uses the separate code 18.
     */
    public static final int REQUEST_PIC_PERMISSION = 1;
    public static final int REQUEST_CAMERA_PERMISSION = 2;
    public static final int REQUEST_LOCATION_PERMISSION = 3;
    /**
     * Held so the finish button's handler can dismiss the dialog it belongs to.
     */
    private SingleTitleTipDialog warningDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruzhu);
        initViews();
    }

    public void initViews() {

    }

    /**
     * 显示相机或者相册选择框
     */
    public void showPhotoDialog() {
        // A new dialog and view are built on every tap of ivPhoto; this activity listens to the
        // three items, which onClick handles.
        actionSheet = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialogView = LayoutInflater.from(this).inflate(R.layout.item_dialog, null);
        camera = dialogView.findViewById(R.id.camera);
        pic = dialogView.findViewById(R.id.pic);
        cancel = dialogView.findViewById(R.id.cancel);
        camera.setOnClickListener(this);
        pic.setOnClickListener(this);
        cancel.setOnClickListener(this);
        actionSheet.setContentView(dialogView);
        Window dialogWindow = actionSheet.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        // 获取屏幕尺寸
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full screen width with y at 0 keeps the sheet flush against the bottom edge set above.
        lp.width = d.getWidth(); // 宽度为屏幕宽度
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        actionSheet.show(); // 显示
    }

    /**
     * Checks only the camera permission, apart from the EasyPermissions check its callers make;
     * when it is missing, the grant comes back through onPermissionsGranted under code 18.
     */
    private void openCamera(int when) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // This path asks with request code 18; onPermissionsGranted opens the camera after
            // a grant.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
            return;
        }
        // The argument 6 is passed through to CameraSendActivity; onActivityResult expects code 19 and
        // result 20 back from it.
        CameraSendActivity.startForResult(this, when);
    }

    private void openGallery() {
        // Offers external image media through a system chooser; the result returns under
        // REQUEST_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK_IMAGE);
    }

    /**
     * Handles the six bound views by id; next queries the region only after a locate tap and a
     * stored latitude.
     */
    @OnClick({R.id.flBack, R.id.tvBtnCamera, R.id.tvBtnNext, R.id.tvJianCha, R.id.tvShiLei, R.id.ivPhoto})
    public void mainEvent(View v) {
        switch (v.getId()) {
            case R.id.flBack:
                finish();
                break;
            case R.id.tvBtnCamera:
                if (EasyPermissions.hasPermissions(this, cameraPermissions)) {
                    openCamera(6);
                } else {
                    // 未获取权限
                    EasyPermissions.requestPermissions(this, PermissionUtils.buildPermissionMessage(cameraPermissions),
                            REQUEST_CAMERA_PERMISSION, cameraPermissions);
                }
                break;
            case R.id.ivPhoto:
                showPhotoDialog();
                break;
            case R.id.tvBtnNext:
                // locationReady turns true on the first locate tap, before any fix arrives, so
                // latitude is what shows whether a fix was actually stored.
                if (locationReady) {
                    // 定位成功
                    if (StringUtils.notBlank(latitude)) {
                        queryRegionByLocation();
                    } else {
                        ToastUtils.show(context, "定位失败");
                        return;
                    }
                } else {
                    ToastUtils.show(context, "点击\"定位功能\"");
                    return;
                }
                break;
            case R.id.tvJianCha:
                // The loading box opened here is closed by onLocationChanged, or by
                // onPermissionsDenied if location is refused.
                LoadingDialog.getInstance().show(context, "");
                requestLocationPermission();
                locationReady = true;
                break;
            case R.id.tvShiLei:
                Intent intent = new Intent(context, ShowActivity.class);
                // ShowActivity is told what to show through the flag extra.
                intent.putExtra("flag", "mentou");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResult(String result, String flag) {
        if (flag.equals("get")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getString("status").equals("1")) {
                    if (jsonObject.getString("flag").equals("1")) {
                        String id = jsonObject.getJSONObject("data").getString("id");
                        showRegionConfirmDialog("您目前所定位的区域为" + jsonObject.getJSONObject("data").getString("name") + ",是否继续?", id);
                        return;
                    }
                    showWarningDialog();
                } else {
                    ToastUtils.show(context, jsonObject.getString("error"));
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checked by requestLocationPermission before each location start.
     */
    private final String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Starts the fix at once if granted; otherwise a later grant reaches startLocation through
     * onPermissionsGranted.
     */
    public void requestLocationPermission() {

        if (EasyPermissions.hasPermissions(this, locationPermissions)) {
            // 已获取目标权限
            startLocation();
        } else {
            // 未获取权限，请求权限
            EasyPermissions.requestPermissions(this, PermissionUtils.buildPermissionMessage(locationPermissions),
                    REQUEST_LOCATION_PERMISSION, locationPermissions);
        }
    }

    @Override
    public void onEmpty(String result) {

    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void showLoading() {
        LoadingDialog.getInstance().show(context, "");
    }

    @Override
    public void onError(String errorMsg) {
        LoadingDialog.getInstance().dismiss();
        ToastUtils.show(context, errorMsg);
    }

    @Override
    protected RegionPresenter createPresenter() {
        return new RegionPresenter(this);
    }

    /**
     * Sends a fixed customer tag plus the stored coordinate strings; onResult picks out the reply
     * by its get tag.
     */
    private void queryRegionByLocation() {
        Map<String, String> params = new HashMap<>();
        params.put("sysCustomer", "o2o-democorp");
        params.put("lat", latitude);
        params.put("lng", longitude);
        presenter.request(params, "", "get");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The locate tap's loading box closes when its permission is denied.
        LoadingDialog.getInstance().dismiss();
        if (settingsShown) {
            return;
        }
        // The hint names the permissions that were denied.
        PermissionUtils.showPermissionDialog(this, PermissionUtils.buildPermissionMessage(perms.toArray(new String[0])) + "请在应用权限管理进行设置！");
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Resumes the action that triggered each request; code 18 comes from openCamera's direct
        // request and arrives here because onRequestPermissionsResult forwards every result to
        // EasyPermissions.
        switch (requestCode) {
            case REQUEST_PIC_PERMISSION:
                openGallery();
                break;
            case REQUEST_CAMERA_PERMISSION:
            case 18:
                openCamera(6);
                // 获取到权限了
                break;
            case REQUEST_LOCATION_PERMISSION:
                // 开启定位
                startLocation();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 19 and 20 are the request and result codes this screen expects from CameraSendActivity.
        if (requestCode == CameraSendActivity.REQUEST_CAMERA && resultCode == CameraSendActivity.RESULT_CAMERA) {
            photoPath = CameraSendActivity.getResultPath(data); // 图片路径
            if (!TextUtils.isEmpty(photoPath)) {
                // decodeFile reads the whole image from the saved path before it is shown.
                ivPhoto.setImageBitmap(BitmapFactory.decodeFile(photoPath));
                if (!hasPhoto) {
                    tvBtnNext.setVisibility(View.VISIBLE);
                    tvBtnCamera.setBackgroundResource(R.drawable.btn_bg_selector_yuanjiao_green_8);
                }
                hasPhoto = true;
            }
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
            // The gallery returns a content URI, which FileUtils turns into a file path; if that
            // path is empty, the previous photo stays.
            photoPath = FileUtils.getPathFromUri(this, data.getData());
            if (!TextUtils.isEmpty(photoPath)) {
                ivPhoto.setImageBitmap(BitmapFactory.decodeFile(photoPath));
                if (!hasPhoto) {
                    tvBtnNext.setVisibility(View.VISIBLE);
                    tvBtnCamera.setBackgroundResource(R.drawable.btn_bg_selector_yuanjiao_green_8);
                }
                hasPhoto = true;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to EasyPermissions is what makes onPermissionsGranted and onPermissionsDenied
        // fire, including for openCamera's code 18.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pic:
                actionSheet.dismiss();
                if (EasyPermissions.hasPermissions(this, storagePermissions)) {
                    // 已获取权限，进行图片选择
                    openGallery();
                } else {
                    // 未获取权限，请求访问存储空间权限
                    EasyPermissions.requestPermissions(this, PermissionUtils.buildPermissionMessage(storagePermissions),
                            REQUEST_PIC_PERMISSION, storagePermissions);
                }
                break;
            case R.id.camera:
                actionSheet.dismiss();
                if (EasyPermissions.hasPermissions(this, cameraPermissions)) {
                    openCamera(6);// 已获取请求过权限,打开相机
                } else {
                    //未请获取权限，调用获取权限方法
                    EasyPermissions.requestPermissions(this, PermissionUtils.buildPermissionMessage(cameraPermissions),
                            REQUEST_CAMERA_PERMISSION, cameraPermissions);
                }
                break;
            case R.id.cancel:
                actionSheet.dismiss();
                break;
        }
    }

    /**
     * Read only by onPermissionsDenied, where true would skip the settings hint.
     */
    private boolean settingsShown;
    /**
     * Set by the locate tap and never reset while the activity lives.
     */
    private boolean locationReady = false;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 means success.
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                // Coordinates are kept as strings by concatenation, e.g. 30.5 becomes "30.5", and
                // sent as is to the server and to preferences.
                this.longitude = amapLocation.getLongitude() + "";
                this.latitude = amapLocation.getLatitude() + "";
                tvJianCha.setText("定位成功");
                LoadingDialog.getInstance().dismiss();
                tvJianCha.setBackgroundResource(R.drawable.bg_btn_green_4);

            } else {
                // Clearing both strings stops an earlier fix from being sent after a later
                // failure.
                this.longitude = "";
                this.latitude = "";
                //定位失败,
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                tvJianCha.setText("定位失败");
                LoadingDialog.getInstance().dismiss();
                tvJianCha.setBackgroundResource(R.drawable.bg_btn_red_4);
            }
        }
    }

    /**
     * Runs on the locate tap or after a location grant; errors while building or starting the
     * client are only logged, and the fix arrives later through onLocationChanged.
     */
    public void startLocation() {
        try {
            // A new client is made on every tap of tvJianCha, after the previous one is released;
            // the option asks for one fix, so the interval has no repeat effect.
            if (locationClient != null) {
                locationClient.onDestroy();
            }
            locationClient = new AMapLocationClient(MyApplication.getAppContext());
            //初始化定位参数
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            // Address details are requested, but onLocationChanged reads only latitude and
            // longitude.
            locationOption.setNeedAddress(true);
            locationOption.setOnceLocation(true);
            locationClient.setLocationListener(this);
//设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置定位间隔,单位毫秒
            locationOption.setInterval(2000);
//设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();

        } catch (Exception e) {
            Log.e("AmapError", "location Error, errInfo:"
                    + e);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the last client; earlier ones were already released in startLocation.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    private void dismissWarningDialog(View v) {
        if (warningDialog != null)
            warningDialog.dismiss();
    }

    public void showWarningDialog() {
        // Shown when the server finds no region for the location; its only button closes it.
        warningDialog = SingleTitleTipDialog.builder(this).setTitle("温馨提示").setTip("对不起，店铺所在位置暂未开通快送服务！")
                .setPositiveButton("完成", v -> dismissWarningDialog(v)).build().display();
    }

    private ChoiceDialog regionDialog = null;

    private void dismissRegionDialog(View v) {
        if (regionDialog != null)
            regionDialog.dismiss();
    }

    /**
     * Saves the photo path, both coordinate strings and the region id under fixed preference keys,
     * then opens RuOneActivity without finishing this one.
     */
    private void onRegionConfirmed(String id, View v) {
        if (regionDialog != null)
            regionDialog.dismiss();
        SpUtils.putString("file04", photoPath);
        SpUtils.putString("lat1", latitude);
        SpUtils.putString("lng1", longitude);
        SpUtils.putString("regionId", id);
        startActivity(new Intent(context, RuOneActivity.class));
    }

    /**
     * The id is captured in the ok handler, so confirming uses the region from this reply.
     */
    public void showRegionConfirmDialog(String msg, String id) {
        regionDialog = ChoiceDialog.builder(context).setMessage(msg)
                .setCancelButton("否", v -> dismissRegionDialog(v))
                .setOkButton("是", v -> onRegionConfirmed(id, v)).build().display();
    }
}
