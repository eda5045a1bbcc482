/*
 * Collects the business licence number and a photo of the licence as the third store-entry page.
 * The photo comes from a bottom-sheet dialog offering the camera, through CameraSendActivity, or
 * the gallery, each behind a runtime permission check. onActivityResult shows the chosen image,
 * records its path and reveals tvBtnNext. Submitting sends the number through LicensePresenter
 * under the tag "no". A status "1" reply saves the path and number to SpUtils and opens
 * RuFourActivity.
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
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.f385.boss.R;
import com.f385.boss.mvp.presenter.LicensePresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.FileUtils;
import com.f385.boss.utils.PermissionUtils;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.LoadingDialog;

import contract.LicenseContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/** 入驻信息页-3 */
public class RuThreeActivity extends MvpActivity<LicensePresenter> implements LicenseContract.LicenseView, View.OnClickListener, EasyPermissions.PermissionCallbacks {

  /**
   * Request codes that onPermissionsGranted matches to decide whether the gallery or the camera
   * follows a grant.
   */
  public static final int PERMISSION_STORAGE = 1;//存储权限
  public static final int PERMISSION_CAMERA = 2;//相机权限
  /**
   * Request code for the gallery chooser; onActivityResult compares against it separately from
   * CameraSendActivity.REQUEST_CAMERA.
   */
  private static final int REQUEST_PICK_IMAGE = 0x65;//相册

  private final String[] storagePermissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE };
  /**
   * WRITE_EXTERNAL_STORAGE is requested together with the camera here, while openCamera itself
   * rechecks only CAMERA.
   */
  private final String[] cameraPermissions = { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE };

  @BindView(R.id.edtCode) EditText edtCode;

  @BindView(R.id.flBack) FrameLayout flBack;
  @BindView(R.id.ivPhoto) ImageView ivPhoto;
  @BindView(R.id.tvBtnNext) TextView tvBtnNext;

  private View dialogView;
  private Dialog photoDialog;
  private TextView cameraButton, picButton, cancelButton;

  /**
   * Becomes true on the first image that yields a non-empty path and then stays true; it controls
   * both the reveal of tvBtnNext and the submit in mainEvent.
   */
  private boolean hasPhoto;
  private boolean ready;
  /**
   * File path of the latest chosen image, replaced by each later pick, and saved under "file05"
   * once the licence check passes.
   */
  private String photoPath;//数据项
  private String licenseNo;//数据项 营业执照编码

  /**
   * Sends licenseNo exactly as mainEvent read it from edtCode, untrimmed.
   */
  private void requestLicense(){
    Map<String, String> map = new HashMap<>();
    map.put("licenseNo", licenseNo);
    map.put("sysCustomer", "sample-customer");
    presenter.request(map, "", "no");
  }

  //====================================================================================================================

  @Override
  protected LicensePresenter createPresenter() {return new LicensePresenter(this);}

  @Override
  public void onResult(String result, String method) {
    if (method.equals("no")) {
      try {
        JSONObject jsonObject = new JSONObject(result);
        // Only status "1" moves on; any other status shows the server's error text and keeps the
        // user on this page to retry.
        if (jsonObject.getString("status").equals("1")) {
          SpUtils.putString("file05", photoPath);
          SpUtils.putString("licenseNo", licenseNo);
          startActivity(new Intent(context, RuFourActivity.class));
        } else {ToastUtils.show(context, jsonObject.getString("error"));}
      } catch (JSONException e) {e.printStackTrace();}
    }
  }

  @Override public void onEmpty(String empty) {}

  @Override
  public void hideLoading() {LoadingDialog.getInstance().dismiss();}
  @Override
  public void showLoading() {LoadingDialog.getInstance().show(context, "");}
  @Override
  public void onError(String error) {
    LoadingDialog.getInstance().dismiss();
    ToastUtils.show(context, error);
  }

  @OnClick({R.id.flBack, R.id.ivPhoto, R.id.tvBtnNext})
  public void mainEvent (View v){
    switch (v.getId()){
      case R.id.flBack: finish(); break;
      case R.id.ivPhoto: showPhotoDialog(); break;
      case R.id.tvBtnNext:
        licenseNo = edtCode.getText().toString();
        if (StringUtils.isBlank(licenseNo)) {
          ToastUtils.show(context, "营业编号有误");
        } else {
          // With no photo yet, the tap is ignored and no message is shown.
          if (hasPhoto) {requestLicense();}//提交
        } break;
    }
  }

  /**
   * Creates a new bottom-aligned, full-width dialog on each call; this activity's onClick handles
   * its three buttons.
   */
  public void showPhotoDialog() {
    photoDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
    dialogView = LayoutInflater.from(RuThreeActivity.this).inflate(R.layout.item_dialog, null);
    cameraButton = dialogView.findViewById(R.id.camera);
    picButton = dialogView.findViewById(R.id.pic);
    cancelButton = dialogView.findViewById(R.id.cancel);
    cameraButton.setOnClickListener(this);
    picButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);

    photoDialog.setContentView(dialogView);
    Window window = photoDialog.getWindow();
    window.setGravity(Gravity.BOTTOM);
    Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = d.getWidth();
    lp.y = 0;
    window.setAttributes(lp);

    photoDialog.show();
  }

  //====================================================================================================================

  @Override public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    switch (requestCode) {
      case PERMISSION_STORAGE: pickImage(); break;
      // openCamera checks CAMERA again and, if needed, requests it with code 18, whose grant
      // opens the camera too.
      case PERMISSION_CAMERA: case 18: openCamera(CameraSendActivity.COMPANY_INFO_TYPE); break;
    }
  }
  @Override public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {}

  /* 打开照相机*/
  private void openCamera(int camera) {
    // Uses the platform request directly rather than EasyPermissions, so the outcome reaches
    // EasyPermissions only through the forwarding in onRequestPermissionsResult.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
    } else {CameraSendActivity.startForResult(this, camera);}
  }

  /* 相册选择 */
  private void pickImage() {
    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    // The chooser wraps the pick intent, and its result returns to onActivityResult under
    // REQUEST_PICK_IMAGE.
    startActivityForResult(Intent.createChooser(pickIntent, "请选择图片"), REQUEST_PICK_IMAGE);
  }

  //====================================================================================================================

  @Override
  public void onClick(View v) {
    // Each choice dismisses the dialog first. If the permissions are already held, the action runs
    // at once; otherwise EasyPermissions asks, and onPermissionsGranted resumes the same action. A
    // denial does nothing, since onPermissionsDenied is empty.
    switch (v.getId()) {
      case R.id.pic:
        photoDialog.dismiss();
        if (EasyPermissions.hasPermissions(this, storagePermissions)) {pickImage();}
        else {EasyPermissions.requestPermissions(this, PermissionUtils.buildPermissionMessage(storagePermissions), PERMISSION_STORAGE, storagePermissions);} break;
      case R.id.camera:
        photoDialog.dismiss();
        if (EasyPermissions.hasPermissions(this, cameraPermissions)) {openCamera(CameraSendActivity.COMPANY_INFO_TYPE);}
        else {EasyPermissions.requestPermissions(this, PermissionUtils.buildPermissionMessage(cameraPermissions), PERMISSION_CAMERA, cameraPermissions);} break;
      case R.id.cancel: photoDialog.dismiss(); break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The camera result is matched by its own request and result codes before the RESULT_OK check
    // below, so that check does not affect it.
    if (requestCode == CameraSendActivity.REQUEST_CAMERA && resultCode == CameraSendActivity.RESULT_CAMERA) {
      photoPath = CameraSendActivity.getResultPath(data);
      if (!TextUtils.isEmpty(photoPath)) {
        ivPhoto.setImageBitmap(BitmapFactory.decodeFile(photoPath));

        // Only the first successful photo changes visibility; later picks just replace the image
        // and the path.
        if (!hasPhoto) {tvBtnNext.setVisibility(View.VISIBLE);}
        hasPhoto = true;
      }
    }

    // A gallery result with any other code, such as a cancelled pick, ends here and leaves the
    // previous photo on screen.
    if (resultCode != RESULT_OK) return;

    if (requestCode == REQUEST_PICK_IMAGE) {
      // Converts the content URI to a file path; if the path comes back empty, the shown image and
      // hasPhoto stay as they were.
      photoPath = FileUtils.getPathFromUri(this, data.getData());

      if (!TextUtils.isEmpty(photoPath)) {
        ivPhoto.setImageBitmap(BitmapFactory.decodeFile(photoPath));

        if (!hasPhoto) {tvBtnNext.setVisibility(View.VISIBLE);}
        hasPhoto = true;
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarding here turns both the EasyPermissions requests and the code 18 request into
    // onPermissionsGranted or onPermissionsDenied calls.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  public void initView() {}

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ru_three);
    initView();
  }
}
