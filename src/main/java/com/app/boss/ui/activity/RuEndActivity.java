/*
 * Completes a registration by collecting one more photo, getting a single device location, and
 * uploading everything. The photo can come from the camera screen or the gallery, and it is added
 * to four photo paths already saved in preferences. The upload also sends profile fields read from
 * preferences. Camera, gallery and location access go through EasyPermissions, and its grant
 * callback resumes whichever action asked. When the server reports status "1", a dialog confirms
 * the submission, and closing it opens the login screen and finishes the other activities.
 */
package com.app.boss.ui.activity;

import androidx.annotation.NonNull;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import com.f385.boss.mvp.model.ResultHolder;
import com.f385.boss.mvp.presenter.RegisterPresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.FileUtils;
import com.f385.boss.utils.PermissionUtils;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.LoadingDialog;
import com.app.boss.view.SingleTitleTipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class RuEndActivity extends MvpActivity<RegisterPresenter> implements contract.FileUploadContract.RegisterView, AMapLocationListener,
        pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks, View.OnClickListener {


    /**
     * Request codes for EasyPermissions requests. onPermissionsGranted switches on them to resume
     * the action that asked.
     */
    public static final int REQUEST_CODE_GALLERY = 1;
    public static final int REQUEST_CODE_CAMERA = 2;
    public static final int REQUEST_CODE_LOCATION = 3;

    /**
     * Request code for the gallery chooser, matched in onActivityResult together with RESULT_OK.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0x65;

    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.ivOne)
    ImageView ivOne;
    @BindView(R.id.tvBtnNext)
    TextView tvBtnNext;
    /**
     * Upload entries where msg holds the part name (file01 to file05) and code holds a file path.
     * onCreate loads four of them, and submit briefly adds file03.
     */
    private final List<ResultHolder> photos = new ArrayList<>();

    /**
     * Set only when a camera or gallery result gives a non-empty path. Submit requires it to be
     * true.
     */
    private boolean hasPhoto;
    /**
     * Path of the chosen photo, later sent as the file03 part.
     */
    private String photoPath;

    /**
     * 当申请权限被拒绝时，是否执行了一次权限申请
     */
    private boolean locationDenied;
    /**
     * Created anew on each startLocation call and destroyed in onDestroy.
     */
    private AMapLocationClient locationClient;
    //定位参数
    private String province;
    private String city;
    private String district;
    private String longitude;
    private String latitude;


    // 储存和sd卡权限
    private final String[] storagePermissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };
    // 相机权限
    private final String[] cameraPermissions = {
            "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE",
    };

    /**
     * Only coarse location is requested before starting the location client.
     */
    private final String[] locationPermissions = {
            "android.permission.ACCESS_COARSE_LOCATION"
    };

    /**
     * Kept so that handleAlertResult can dismiss the dialog that showResultDialog built.
     */
    private SingleTitleTipDialog alertDialog = null;
    /**
     * Rebuilt on each showPhotoDialog call. onClick dismisses it before acting on any of its three
     * buttons.
     */
    private Dialog actionSheetDialog;
    private TextView cameraButton;
    private TextView picButton;
    private TextView cancelButton;
    private View actionSheetView;

    //调用相册
    private void openGallery() {
        // The chooser result comes back to onActivityResult under REQUEST_CODE_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_CODE_PICK_IMAGE);
    }

    // 结果提示框按钮点击处理
    private void handleAlertResult(String isLogin,View v) {
        // "200" is the success marker set in onResponse. Any other value only closes the dialog
        // and leaves the user on this screen.
        if (null != alertDialog) {
            alertDialog.dismiss();
        }
        if(isLogin.equals("200")){
            startActivity(new Intent(context, LoginActivity.class));
            appManager.finishAllActivity();
        }

    }

    // 打开相机
    private void openCamera(int type) {
        // Without camera permission the system is asked for it under request code 18, and
        // onPermissionsGranted opens the camera after the grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
        } else {
            CameraSendActivity.startForResult(this, type);
        }
    }

    /**
     * Only responses tagged "one", the tag uploadInfo sends, are handled. Status "1" yields the
     * success text and marker "200". Otherwise the server's error text is shown with marker "400".
     * A body that fails to parse is only logged, so no dialog appears.
     */
    @Override
    public void onResponse(String jsonEntity, String requestType) {
        if (requestType.equals("one")) {
            try {
                JSONObject object = new JSONObject(jsonEntity);
                String isLogin = "400";
                String alertMsg = "";

                if(object.getString("status").equals("1")){
                    alertMsg = "提交成功, 等待审核!";
                    isLogin = "200";
                }else{
                    alertMsg = object.getString("error");
                }

                showResultDialog(alertMsg,isLogin);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void showLoading() {
        LoadingDialog.getInstance().show(context, "");
    }

    /**
     * Closes the loading dialog first so that the error toast is not hidden behind it.
     */
    @Override
    public void onError(String error) {
        LoadingDialog.getInstance().dismiss();

        com.f385.boss.utils.ToastUtils.show(context, error);
    }

    /**
     * While locationDenied is true, a denial ends here with no dialog. Otherwise the dialog lists
     * the denied permissions and points the user to the app's permission settings.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (locationDenied) {
            return;
        }
        PermissionUtils.showPermissionDialog(this, PermissionUtils.buildPermissionMessage(perms.toArray(new String[0])) + "请在应用权限管理进行设置！");
    }

    /**
     * Handles back, the photo view and the submit button. The click listeners that call it are
     * attached in RuEndActivity_ViewBinding.
     */
    @OnClick({R.id.flBack, R.id.ivOne,R.id.tvBtnNext})
    public void mainEvent(View view) {
        switch (view.getId()) {
            case R.id.flBack:
                finish();
                break;
            case R.id.ivOne:
                showPhotoDialog();
                break;
            case R.id.tvBtnNext:

                // An empty longitude means no successful fix yet, or the last fix failed and
                // cleared the fields. Submitting is then refused.
                if(StringUtils.isBlank(longitude)){
                    ToastUtils.show(context, "定位失败!");
                }else{

                    // The photo check comes only after a location has been obtained.
                    if(hasPhoto){

                        // "file03" is added only at submit time, after the four entries loaded in
                        // onCreate, and taken out again once the upload is built, so a later submit
                        // sends only the current photo.
                        ResultHolder resultHolder1 = new ResultHolder();
                        resultHolder1.setMsg("file03");
                        resultHolder1.setCode(photoPath);
                        photos.add(resultHolder1);

                        uploadInfo();
                        photos.remove(resultHolder1);
                    }else{
                        ToastUtils.show(context, "负责人与门店合照还没拍");
                    }
                }


                break;
        }
    }

    /**
     * Two separate checks: the camera screen answers with its own request and result codes, and
     * the gallery answers with RESULT_OK and REQUEST_CODE_PICK_IMAGE. In both cases an empty path
     * leaves the earlier photo and flag unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CameraSendActivity.REQUEST_CAMERA && resultCode == CameraSendActivity.RESULT_CAMERA) {

            String path = CameraSendActivity.getResultPath(data);
            if (!TextUtils.isEmpty(path)) {
                Bitmap btp = BitmapFactory.decodeFile(path);
                ivOne.setImageBitmap(btp);
                photoPath = path;
                hasPhoto = true;
            }
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                // Turns the picked content URI into a file path so that it can be decoded and
                // later uploaded like a camera photo.
                String path = FileUtils.getPathFromUri(this, data.getData());
                if (!TextUtils.isEmpty(path)) {
                    Bitmap btp = BitmapFactory.decodeFile(path);
                    ivOne.setImageBitmap(btp);
                    photoPath = path;
                    hasPhoto = true;
                }
            }
        }
    }

    /**
     * Click handler for the three buttons of the photo action sheet built in showPhotoDialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.camera:
                actionSheetDialog.dismiss();
                // EasyPermissions checks camera together with storage here. openCamera then checks
                // camera alone and can raise its own request under code 18.
                if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, cameraPermissions)) {
                    openCamera(4);
                } else {
                    pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, PermissionUtils.buildPermissionMessage(cameraPermissions), REQUEST_CODE_CAMERA, cameraPermissions);
                }
                break;
            case R.id.pic:
                actionSheetDialog.dismiss();
                // A gallery pick needs both storage permissions. A denied request reaches
                // onPermissionsDenied under REQUEST_CODE_GALLERY.
                if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, storagePermissions)) {
                    openGallery();
                } else {
                    pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, PermissionUtils.buildPermissionMessage(storagePermissions), REQUEST_CODE_GALLERY, storagePermissions);
                }
                break;
            case R.id.cancel:
                actionSheetDialog.dismiss();
                break;
        }
    }

    /**
     * Loads the four saved photo paths into photos before anything can trigger an upload. It then
     * asks for location, so a fix may already be stored by the time the user submits.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ru_end);


        // Whatever value SpUtils returns for each key becomes that entry's path, and uploadInfo
        // later opens it as a File.
        String file01 = SpUtils.getString("file01");
        String file02 = SpUtils.getString("file02");
        String file04 = SpUtils.getString("file04");
        String file05 = SpUtils.getString("file05");

        ResultHolder resultHolder = new ResultHolder();
        resultHolder.setMsg("file01");
        resultHolder.setCode(file01);
        photos.add(resultHolder);

        ResultHolder resultHolder2 = new ResultHolder();
        resultHolder2.setMsg("file02");
        resultHolder2.setCode(file02);
        photos.add(resultHolder2);

        ResultHolder resultHolder4 = new ResultHolder();
        resultHolder4.setMsg("file04");
        resultHolder4.setCode(file04);
        photos.add(resultHolder4);

        ResultHolder resultHolder5 = new ResultHolder();
        resultHolder5.setMsg("file05");
        resultHolder5.setCode(file05);
        photos.add(resultHolder5);

        // setupViews has an empty body, so the only further work here is requesting location.
        setupViews();
        requestLocationPermission();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            // Error code 0 means success. Only province, city, district, longitude and latitude
            // are kept.
            if (aMapLocation.getErrorCode() == 0) {

                //定位成功回调信息，设置相关消息
                //根据自己需求配置相关参数
                this.province = aMapLocation.getProvince();
                this.city = aMapLocation.getCity();
                this.district = aMapLocation.getDistrict();
                this.longitude = aMapLocation.getLongitude() + "";
                this.latitude = aMapLocation.getLatitude() + "";

            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                // A failed fix clears every location field, so an earlier success no longer allows
                // a submit.
                this.longitude = "";
                this.latitude = "";
                this.province = "";
                this.city = "";
                this.district = "";
                ToastUtils.show(context, "定位失败,检查定位权限是否打开");
            }
        }
    }

    /**
     * Forwards the system result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this activity. This covers requests made through ActivityCompat under
     * code 18 as well.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    /**
     * Starts location at once if coarse location is granted. Otherwise the grant callback starts
     * it under REQUEST_CODE_LOCATION.
     */
    public void requestLocationPermission() {
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, locationPermissions)) {
            startLocation();
        } else {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, PermissionUtils.buildPermissionMessage(locationPermissions), REQUEST_CODE_LOCATION, locationPermissions);
        }
    }

    /**
     * Builds the multipart upload from photos and the stored profile, then hands both maps to the
     * presenter under tag "one". It runs synchronously, so the caller can remove file03 from
     * photos right after it returns.
     */
    public void uploadInfo() {


        // Each photo is compressed before it is wrapped, so the uploaded bytes are those of the
        // compressed file, labelled image/jpeg.
        Map<String, RequestBody> fileMaps = new HashMap<>();
        for (int i = 0; i < photos.size(); i++) {
            File file = new File(photos.get(i).getCode());
            //调用CompressHelper压缩
            File compressedFile = com.nanchen.compresshelper.CompressHelper.getDefault(this).compressToFile(file);
            RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), compressedFile);
            String which = photos.get(i).getMsg();
            // An entry whose msg is not file01 to file05 is compressed but not added to the map.
            switch (which) {
                case "file01":
                    // The key ends the quoted part name and adds a filename attribute when it is
                    // placed inside a multipart name="..." header. For example, file "a.jpg" under
                    // file03 gives the key file03"; filename="a.jpg.
                    fileMaps.put("file01\"; filename=\"" + compressedFile.getName(), image);
                    break;
                case "file02":
                    fileMaps.put("file02\"; filename=\"" + compressedFile.getName(), image);
                    break;
                case "file03":
                    fileMaps.put("file03\"; filename=\"" + compressedFile.getName(), image);
                    break;
                case "file04":
                    fileMaps.put("file04\"; filename=\"" + compressedFile.getName(), image);
                    break;
                case "file05":
                    fileMaps.put("file05\"; filename=\"" + compressedFile.getName(), image);
                    break;
            }
        }

        // Apart from province, city and district, which come from the last location fix, every
        // value here is read from preferences.
        Map<String, String> map = new HashMap<>();
        map.put("sysCustomer", "o2o-example");
        map.put("username", SpUtils.getString("username"));
        map.put("companyPhone", SpUtils.getString("companyPhone"));
        map.put("name", SpUtils.getString("name"));
        map.put("company", SpUtils.getString("company"));
        map.put("catalogId", SpUtils.getString("catalogId"));
        map.put("address", SpUtils.getString("address"));
        map.put("prov", province);
        map.put("city", city);
        map.put("county", district);
        map.put("sex", SpUtils.getString("sex"));
        map.put("position", SpUtils.getString("position"));
        map.put("licenseNo", SpUtils.getString("licenseNo"));
        map.put("idCards", SpUtils.getString("idCards"));
        map.put("regionId", SpUtils.getString("regionId"));
        // Latitude and longitude are taken from the stored lat1 and lng1, not from the fields set
        // by the location callback.
        map.put("lat", SpUtils.getString("lat1"));
        map.put("lng", SpUtils.getString("lng1"));

        presenter.request(map, "", "one", fileMaps);
    }

    /**
     * Resumes the action that asked for permission, keyed by request code.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                openGallery();
                break;
            case REQUEST_CODE_CAMERA:
            // Code 18 comes from openCamera's own ActivityCompat request and leads to the same
            // camera action as REQUEST_CODE_CAMERA.
            case 18:
                openCamera(4);
                break;
            case REQUEST_CODE_LOCATION:
                startLocation();
                break;
        }
    }

    /**
     * Sets up one single-shot, high-accuracy fix that includes an address, and sends the result to
     * onLocationChanged.
     */
    public void startLocation() {
        //初始化定位
        try {
            // Uses the application context so that the client does not hold on to this activity.
            locationClient = new AMapLocationClient(MyApplication.getAppContext());
            //初始化定位参数
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            //设置是否返回地址信息
            locationOption.setNeedAddress(true);
            //设置是否只定位一次
            locationOption.setOnceLocation(true);
            // The listener is registered before the client starts, so the first result reaches
            // onLocationChanged.
            locationClient.setLocationListener(this);
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            locationOption.setInterval(2000);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            // A failure here is only logged. The location fields keep their previous values, so
            // submit cannot pass the longitude check without an earlier fix.
            Log.e("AmapError", "location Error, errInfo:" + e);
        }
    }

    /**
     * Destroys the location client before the superclass teardown. The client may never have been
     * created if permission was not granted.
     */
    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    public void setupViews() {

    }

    /**
     * Keeps the dialog in alertDialog. The button passes isLogin on to handleAlertResult, which
     * decides whether to go to login.
     */
    public void showResultDialog(String message,String isLogin) {
        alertDialog = SingleTitleTipDialog.builder(this)
                .setTitle("温馨提示")
                .setTip(message)
                .setPositiveButton("知道了", v -> handleAlertResult(isLogin,v))
                .build()
                .display();
    }

    /**
     * 显示选择照片对话框
     */
    public void showPhotoDialog() {
        // 创建Dialog对象
        actionSheetDialog = new Dialog(this, R.style.ActionSheetDialogStyle);

        // Every call inflates a fresh sheet and rebinds its buttons, replacing the views stored in
        // the fields.
        actionSheetView = LayoutInflater.from(this).inflate(
                R.layout.item_dialog,
                null);
        cameraButton = actionSheetView.findViewById(R.id.camera);
        picButton = actionSheetView.findViewById(R.id.pic);
        cancelButton = actionSheetView.findViewById(R.id.cancel);

        // 拍照按钮
        cameraButton.setOnClickListener(this);
        // All three buttons send clicks to this activity's onClick, which tells them apart by view
        // id.
        picButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        actionSheetDialog.setContentView(actionSheetView);
        Window dialogWindow = actionSheetDialog.getWindow();
        // The sheet is anchored to the bottom of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // 获取屏幕宽度，使dialog宽度填充满屏幕
        p.width = d.getWidth();
        // A y offset of 0 keeps the sheet flush with the bottom edge. The width set just above
        // makes it span the full display width.
        p.y = 0;
        dialogWindow.setAttributes(p);
        actionSheetDialog.show();
    }
}
